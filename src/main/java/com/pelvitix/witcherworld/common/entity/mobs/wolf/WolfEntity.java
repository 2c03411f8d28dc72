/*
 * Defines a hostile wolf mob whose behaviour comes from a SmartBrainLib brain built from the
 * sensors and the core, idle and fight task groups declared below. On the server, each AI step
 * ticks the brain and copies whether an attack target exists into the aggressive flag. On the
 * client, `tick` reads that flag with `MoveAnalysis` to choose an idle, walk or run animation. The
 * attack timer is shared state between `tick` and the brain: -1 lets the movement behaviours run,
 * and any value of 0 or more stops them while `tick` counts it back down.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wolf;

import com.pelvitix.witcherworld.common.entity.BetterStrafeMovement;
import com.pelvitix.witcherworld.common.entity.WitcherAnimalEntity;
import com.pelvitix.witcherworld.common.entity.mobs.ai.LeapAttack;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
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

/**
 * `SmartBrainOwner` is typed on `WitcherAnimalEntity`, so every behaviour lambda below receives
 * that type and must cast to `WolfEntity` to read the attack timer.
 */
public class WolfEntity extends WitcherAnimalEntity implements Enemy,SmartBrainOwner<WitcherAnimalEntity>
{

    public final WolfAnimationDispatcher dispatcher = new WolfAnimationDispatcher();
    /**
     * Tracks this entity's movement between ticks; `update` must run before `isMovingHorizontally`
     * is read, which `tick` does in that order.
     */
    public final MoveAnalysis moveAnalysis = new MoveAnalysis(this);
	private static final int ATTACK_STATE = 1;
    public WolfEntity(EntityType<? extends Animal> entityType, Level level)
	{
        super(entityType, level);
        
    }
    

    /**
     * Uses the registered WOLF entity type, so it only works after that registry entry has been
     * populated.
     */
    public WolfEntity(Level level)
	{
        super(EntityRegistry.WOLF.get(), level);
        
    }

    /**
     * Left empty because all behaviour comes from the brain task groups rather than goal
     * selectors.
     */
    protected void registerGoals() {

	}

    /**
     * Each sound is looked up through its registry supplier at call time rather than cached in a
     * field.
     */
    protected SoundEvent getAmbientSound() {
		return SoundRegistry.WOLF_AMBIENT.get();
	}

	protected SoundEvent getDeathSound() {
		return SoundRegistry.WOLF_DEAD.get();
	}

	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return SoundRegistry.WOLF_HIT.get();
	}

	/**
	 * Replaces the default ground navigation with AzureLib's `AzureNavigation` for all pathing
	 * done by `MoveToWalkTarget`.
	 */
	protected PathNavigation createNavigation(Level world) {
		return new AzureNavigation(this, world);
	}

    /**
     * Starts from the vanilla `Mob` defaults and overrides follow range, health, speed, damage and
     * armor; the result is meant to be registered against this entity type.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.24F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 3D);
    } 
	/**
	 * Adds no wolf-specific data, so the attack timer and brain memories are restored only as far
	 * as the superclass handles them.
	 */
	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);

	}

	
	@Override
	public void tick() {
		super.tick();
		
		this.moveAnalysis.update();
    	// Animation commands are only sent from the client side; the server never picks an
    	// animation.
    	if (this.level().isClientSide)
        {
            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
            Runnable animationRunner = null;

            // The first `else` belongs to the inner `if`. For example, moving on the ground while
            // aggressive gives run; moving on the ground while calm gives walk; standing still or
            // airborne gives idle, whatever the aggressive flag is.
            if (isMovingOnGround)
                if (this.isAggressive())
                    animationRunner = () -> this.dispatcher.run(this);
                else
                    animationRunner = () -> this.dispatcher.walk(this);
            else
                animationRunner = () -> this.dispatcher.idle(this);

            if (animationRunner != null)
                animationRunner.run();
        }
    	if (this.getAttackTimer() == 0)
		{
			
		}
		// Counts down by one per tick and stops at -1. For example, 2 becomes 1, then 0, then -1,
		// and -1 is the resting value that the brain's movement conditions wait for.
		if (this.getAttackTimer() >= 0) {this.setAttackTimer(this.getAttackTimer() - 1) ;}
	}

@Override
    protected void customServerAiStep() {
        
        // Brain ticking happens only in the server AI step, so memories such as ATTACK_TARGET are
        // set server side; the aggressive flag carries the target to the client.
        tickBrain(this);
        // This flag is re-derived every server AI step from the `ATTACK_TARGET` memory. The idle
        // tasks use it to decide whether to alert allies, and the client uses it to pick the run
        // animation.
        this.setAggressive(BrainUtils.hasMemory(this, MemoryModuleType.ATTACK_TARGET));
    }
@Override
    protected Brain.Provider<?> brainProvider() {
        // `SmartBrainProvider` builds the brain from `getSensors` and the three task-group methods
        // of this owner.
        return new SmartBrainProvider<>(this);
    }

    /**
     * The living-entity predicate keeps only players and iron golems as nearby candidates.
     * `HurtBySensor` supplies the attacker that `TargetOrRetaliate` can respond to.
     */
    @Override
    public List<ExtendedSensor<WitcherAnimalEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<WitcherAnimalEntity>()
                        .setPredicate((target, entity) -> target instanceof Player || (target instanceof IronGolem)),
                new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }

    /**
     * Core tasks run regardless of the current activity. Strafing and walking start only when the
     * attack timer is -1 and stop once it is 0 or more, so the wolf stays put while a timer counts
     * down. Strafing picks an aggressive action every 20 to 79 ticks, because `nextInt(60)` yields
     * 0 to 59.
     */
    @Override
    public BrainActivityGroup<WitcherAnimalEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new FloatToSurfaceOfFluid<>(),
                new BetterStrafeMovement<>()
                        .speedMod(1.1F)
                        .strafeSpeedMod(e -> 0.55F)
                        .preferredDistance(6)
						.attackDistance(1.3F)
                        .maxStrafeDistance(10)
                        .aggressiveActionInterval(e -> 20 + e.getRandom().nextInt(60))
                        .startCondition(e -> ((WolfEntity) e).getAttackTimer() == -1)
                        .stopIf(e -> ((WolfEntity) e).getAttackTimer() >= 0),
                new MoveToWalkTarget<>()
                        .startCondition(e -> ((WolfEntity) e).getAttackTimer() == -1)
                        .stopIf(e -> ((WolfEntity) e).getAttackTimer() >= 0)
        );
    }

    /**
     * Targeting is tried first. If no target is found, the wolf looks at a player unless that
     * player is dead or in creative, and otherwise looks at a random spot. Separately, it either
     * wanders up to 20 blocks or idles for 300 to 599 ticks, since the upper bound of `nextInt` is
     * exclusive.
     */
    @Override
    public BrainActivityGroup<WitcherAnimalEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>()
                                .alertAlliesWhen((mob, entity) -> this.isAggressive()),
                        new SetPlayerLookTarget<>()
                                .stopIf(target -> !target.isAlive() || target instanceof Player player && player.isCreative()),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>()
                                .setRadius(20)
                                .speedModifier(1.0F),
                        new Idle<>()
                                .runFor(entity -> entity.getRandom().nextInt(300, 600))
                )
        );
    }

    /**
     * The target is dropped once it is dead or out of line of sight. Approach uses the same
     * attack-timer gate as the core movement tasks. The weighted leap attack is the only option,
     * so it is always picked whenever `ATTACK_COOLING_DOWN` is absent. Its interval is 45 to 59
     * ticks and its cooldown 50 to 69 ticks, and on stopping it sets a 20-tick cooling memory that
     * blocks the next start.
     */
    @Override
    public BrainActivityGroup<WitcherAnimalEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>()
                        .invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<WitcherAnimalEntity>()
                        .speedMod(1.05F)
                        .startCondition(entity -> ((WolfEntity) entity).getAttackTimer() == -1)
                        .stopIf(e -> ((WolfEntity) e).getAttackTimer() >= 0),
                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<>(
                                Pair.of(new LeapAttack<WitcherAnimalEntity>(20)
										.setYD(0.5F)
														.requiresTarget()
														.attackInterval(entity -> 40 + entity.getRandom().nextInt(5, 20))
														.cooldownFor(entity -> 50 + entity.getRandom().nextInt(0, 20))
														.whenStopping(e -> BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 20)), 4)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN))
                )
        );
    }

}
