/*
 * Defines a melee kikimore whose brain is built from SmartBrainLib parts. Its sensors feed nearby
 * players, living targets, attackers and unreachable targets into memory. Idle tasks choose an
 * attack target or a look target, then either wander or stand idle. Fight tasks drop lost targets,
 * walk toward the target and attack. The attack's start and stop hooks set the kikimore state to 1
 * and back to 0, and the start hook also fires the dispatcher's attack.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore.warrior;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.AbstractKikimore;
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

public class KikimoreWarrior extends AbstractKikimore {

    public KikimoreWarrior(EntityType<? extends Monster> type, Level worldIn) {
        super(type, worldIn);
    }


    /**
     * The mob has 35 follow range, 18 health, 3 attack damage and 3 armour. Speed is the float
     * 0.24F widened to double, so it keeps float rounding, about 0.23999999463558197.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.MAX_HEALTH, 18.0D)
                .add(Attributes.MOVEMENT_SPEED, (double) 0.24F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 3.0D);
    }

    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        // The predicate limits the nearby living entity memory to players and iron golems, and the
        // targeting behaviour chooses from that memory.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<WitcherMonsterEntity>(),
                new NearbyLivingEntitySensor<WitcherMonsterEntity>().setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem),
                new HurtBySensor(),
                new UnreachableTargetSensor<>()
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getCoreTasks() {
        // Core tasks run whatever the current activity is. LookAtTargetSink holds a look target
        // for 40 to 300 ticks, FloatToSurfaceOfFluid keeps the mob afloat in fluid, and
        // MoveToWalkTarget follows any walk target set by other tasks.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget(),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid(),
                new MoveToWalkTarget());
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getIdleTasks() {
        // FirstApplicableBehaviour tries its children in order and runs the first that can start.
        // So targeting or retaliating comes before looking at a player, and that comes before a
        // random look. Allies are alerted only while this mob is aggressive. Alongside this,
        // OneRandomBehaviour picks either a random walk within 20 blocks or idling for 100 to 219
        // ticks, because nextInt excludes its upper bound.
        return BrainActivityGroup.idleTasks(new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>()
                                .alertAlliesWhen((mob, entity) -> isAggressive()),
                        new SetPlayerLookTarget<>()
                                .stopIf(target -> !target.isAlive() || target instanceof Player player && player.isCreative()),
                        new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(20).speedModifier(1f),
                        new Idle<WitcherMonsterEntity>().runFor(entity -> entity.getRandom().nextInt(100, 220))));
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getFightTasks() {
        // The attack target is dropped when it dies or leaves line of sight, and the mob walks
        // toward it with a 1.05 speed modifier. The melee attack hits 20 ticks after it starts and
        // repeats every 25 to 34 ticks, which is 20 plus nextInt(5, 15). OneRandomBehaviour holds
        // only this one pair, with weight 4, so it always picks the attack. The attack can start
        // only while ATTACK_COOLING_DOWN is absent.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<WitcherMonsterEntity>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<WitcherMonsterEntity>().speedMod(1.05f),
                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<>(
                                Pair.of(new AnimatableMeleeAttack<WitcherMonsterEntity>(20).attackInterval(entity -> 20 + entity.getRandom().nextInt(5, 15))
                                        .whenStarting(e ->{ setState(1);((AbstractKikimore) e).dispatcher.attack(e);})
                                        .whenStopping(e -> setState(0)), 4)).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN))));
    }

}
