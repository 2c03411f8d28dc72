/*
 * Defines a small kikimore worker mob: its base attributes and a SmartBrainLib brain made of
 * sensors plus core, idle and fight behaviour groups. An integer state, read by getState and
 * written by setState, gates nearly every behaviour. 0 allows looking, targeting, wandering,
 * idling and attacking; 2 and 3 are the egg phases; 1 marks a melee swing. The egg sensor feeds
 * the egg behaviours, while the player, golem and hurt sensors feed targeting, which moves the
 * brain into the fight group.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.AbstractKikimore;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai.KikimoreEggSensor;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai.MoveAndGrabKikimoreEgg;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai.MoveKikimoreEgg;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.custom.UnreachableTargetSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class KikimoreWorker extends AbstractKikimore {

    /**
     * The idle group lets MoveAndGrabKikimoreEgg start from 0 or GRABING_EGG_STATE, and
     * MoveKikimoreEgg only from EGG_GRABED_STATE; this class never sets either value itself.
     */
    public static final int GRABING_EGG_STATE = 2;
    public static final int EGG_GRABED_STATE = 3;

    public KikimoreWorker(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * A follow range of 35 covers the egg sensor's 30-block radius.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35D).add(Attributes.MAX_HEALTH, 6D).add(Attributes.MOVEMENT_SPEED, 0.29F).add(Attributes.ATTACK_DAMAGE, 1.4D).add(Attributes.ARMOR, 3D);
    }

    @Override
    public float maxUpStep() {
        return super.maxUpStep();
    }

    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        // The living-entity sensor records only players and iron golems, so those are the targets
        // it notices unprompted; HurtBySensor lets it retaliate against other attackers.
        return ObjectArrayList.of(
                new KikimoreEggSensor().setRadius(30),
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<WitcherMonsterEntity>()
                        .setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem),

                new HurtBySensor<>(),
                new UnreachableTargetSensor<>());
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getCoreTasks() {
        // These run in every activity: LookAtTargetSink holds a look target for 40 to 300 ticks,
        // and MoveToWalkTarget carries out the walk targets that the idle and fight behaviours
        // set.
        return BrainActivityGroup.coreTasks(new LookAtTarget<>(), new LookAtTargetSink(40, 300), new FloatToSurfaceOfFluid<>(), new MoveToWalkTarget<>());
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getIdleTasks() {
        // The first group runs the first of targeting, player look or random look that can start,
        // and all three need state 0, so an egg-carrying worker neither picks fights nor looks
        // around. OneRandomBehaviour chooses by weight out of 27: wander 12 (about 44%), grab egg
        // 8, move egg 4, idle 3 for 40 to 59 ticks. An entry runs only if its own start condition
        // holds.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<WitcherMonsterEntity>(
                        new TargetOrRetaliate<WitcherMonsterEntity>()
                                .alertAlliesWhen((mob, entity) -> isAggressive())
                                .startCondition(mob -> ((KikimoreWorker) mob).getState() == 0),
                        new SetPlayerLookTarget<WitcherMonsterEntity>()
                                .startCondition(mob -> ((KikimoreWorker) mob).getState() == 0)
                                .stopIf(target -> !target.isAlive() || target instanceof Player player && player.isCreative()),
                        new SetRandomLookTarget<WitcherMonsterEntity>()
                                .startCondition(mob -> ((KikimoreWorker) mob).getState() == 0)
                ),
                new OneRandomBehaviour<>(
                        Pair.of(new SetRandomWalkTarget<WitcherMonsterEntity>().speedModifier(1.0F).startCondition(mob -> ((KikimoreWorker) mob).getState() == 0), 12),
                        Pair.of(new MoveAndGrabKikimoreEgg<>().startCondition(mob -> ((KikimoreWorker) mob).getState() == 0 || ((KikimoreWorker) mob).getState() == GRABING_EGG_STATE), 8),
                        Pair.of(new MoveKikimoreEgg<>().speedModifier(1.2f).startCondition(mob -> ((KikimoreWorker) mob).getState() == EGG_GRABED_STATE), 4),
                        Pair.of(new Idle<WitcherMonsterEntity>().runFor(entity -> entity.getRandom().nextInt(40, 60)).startCondition(mob -> ((KikimoreWorker) mob).getState() == 0), 3))
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getFightTasks() {
        // The target is dropped once it dies or leaves line of sight. The melee hit lands 20 ticks
        // after the swing starts, then cooldown lasts 20 + nextInt(5, 15), which is 25 to 34
        // ticks. While ATTACK_COOLING_DOWN is present, no new swing starts.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<WitcherMonsterEntity>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<WitcherMonsterEntity>().speedMod(1.05F),
                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<>(
                                Pair.of(new AnimatableMeleeAttack<WitcherMonsterEntity>(20)
                                        .attackInterval(entity -> 20 + entity.getRandom().nextInt(5, 15))
                                        .whenStarting(e -> {
                                                    // State 1 blocks every state-0 behaviour, including
                                                    // a second swing, until whenStopping restores 0. The
                                                    // animation is sent as the 20-tick delay begins.
                                                    setState(1);
                                                    ((AbstractKikimore) e).dispatcher.attack(e);
                                        })
                                        .whenStopping(e -> setState(0))
                                        .startCondition(mob -> ((KikimoreWorker) mob).getState() == 0), 4)
                        )
                        .startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN))
                )
        );
    }
}
