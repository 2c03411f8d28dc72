/*
 * Defines a flying hostile monster driven by a SmartBrainLib brain, with its mode kept as an
 * integer state: 0 neutral, 1 attacking, 2 fleeing, 5 while the witcher_onAard flag is set.
 * Sensors find players and iron golems. Idle tasks pick targets and wander, and fight tasks chase,
 * strike, then flee for a random time after each strike. tick counts down the flee timer, mirrors
 * the Aard flag into the state, and on the client picks a body animation through the dispatcher.
 * An origin position is kept and saved with the entity.
 */
package com.pelvitix.witcherworld.common.entity.mobs.harpy;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.common.entity.mobs.ai.SeekRandomPositionAround;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomFlyingTarget;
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

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class HarpyEntity extends WitcherMonsterEntity implements Enemy, SmartBrainOwner<WitcherMonsterEntity>, FlyingAnimal {

    public final HarpyAnimationDispatcher dispatcher;
    public final MoveAnalysis moveAnalysis;
    /**
     * State codes passed to setState and compared with getState; 0 is the neutral state that
     * fleeing and Aard both return to.
     */
    private static final int ATTACK_STATE = 1;
    private static final int FLEE_STATE = 2;
    private static final int ON_AARD = 5;

    /**
     * Remaining flee time in ticks, set when a melee attack ends and counted down in tick, where
     * it settles at -1.
     */
    private float fleeTicks;
    /**
     * Anchor point saved under originPos. When it is unset or read back as BlockPos.ZERO, tick
     * moves it 15 blocks above the current block position.
     */
    public BlockPos originPosition;

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.HARPY_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundRegistry.HARPY_HIT.get();

    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.HARPY_DEAD.get();

    }

    public HarpyEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Flying control with a maximum turn of 20 degrees per tick. Lava and fire-damage blocks
        // get a malus of -1, which the vanilla pathfinder treats as impassable.
        this.moveControl =  new FlyingMoveControl(this, 20, false);
        this.setPathfindingMalus(PathType.LAVA, -1.0F);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0F);
        this.dispatcher = new HarpyAnimationDispatcher();
        this.moveAnalysis = new MoveAnalysis(this);
    }


    /**
     * Left empty so falling never turns into damage.
     */
    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    /**
     * Thrust along travelVector is added, applied, then damped. Water uses 0.02 thrust and 0.8
     * drag, lava 0.02 and 0.5, and air uses the speed value with 0.91 drag, so in air a velocity
     * of 1.0 with no input falls to 0.91 the next tick.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isControlledByLocalInstance()) {
            if (this.isInWater()) {
                this.moveRelative(0.02F, travelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.800000011920929D));
            } else if (this.isInLava()) {
                this.moveRelative(0.02F, travelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.5D));
            } else {
                this.moveRelative(this.getSpeed(), travelVector);
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.9100000262260437D));;
            }
        }

        // Limb animation updates on every call, even when this instance does not move the entity.
        this.calculateEntityAnimation(false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("originPos", NbtUtils.writeBlockPos(originPosition));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Origin is read before the superclass data. A missing tag yields BlockPos.ZERO, which
        // tick then replaces.
        originPosition = NbtUtils.readBlockPos(tag, "originPos").orElse(BlockPos.ZERO);
        super.readAdditionalSaveData(tag);
    }

    @Override
    public void tick() {
        // Refreshed first so the client-side moving check below uses current data.
        moveAnalysis.update();

        if(level().isClientSide) {

            boolean isMovingOnGround = moveAnalysis.isMoving();

            Runnable animationRunner = null;
            // Aard takes priority. Otherwise moving selects the fly loop and standing still
            // selects the hovering idle loop.
            if(isSameState(ON_AARD))
                animationRunner = () -> dispatcher.onAard(this);
            else if(isMovingOnGround)
                animationRunner = () -> dispatcher.fly(this);
            else
                animationRunner = () -> dispatcher.idle(this);
            if(animationRunner != null)
                animationRunner.run();

        }

        // The counter stops at -1, and fleeing ends once it reaches 0. With 70 flee ticks, the
        // state returns to 0 on the 70th tick.
        if (fleeTicks >= 0)
            fleeTicks--;

        if (fleeTicks <= 0 && getState() == FLEE_STATE)
            setState(0);

        if (originPosition == null || originPosition == BlockPos.ZERO)
            originPosition = blockPosition().above(15);

        // The persistent witcher_onAard flag drives state 5: when present it forces 5, and when
        // absent it clears only a state of 5 back to 0, leaving other states alone.
        if (this.getPersistentData().getBoolean("witcher_onAard")) {
            this.setState(ON_AARD);
        }

        if (!this.getPersistentData().getBoolean("witcher_onAard") && this.getState() == ON_AARD) {
            this.setState(0);
        }

        // Runs after the state updates, so superclass ticking sees this tick's state.
        super.tick();
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.FOLLOW_RANGE, 35.0)
                .add(Attributes.MAX_HEALTH, 18)
                .add(Attributes.MOVEMENT_SPEED, 0.24f)
                .add(Attributes.FLYING_SPEED, 0.1f)
                .add(Attributes.ATTACK_DAMAGE, 3)
                .add(Attributes.ARMOR, 3);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Plans three-dimensional paths and may pass through open doors, but never opens them and
        // does not float on fluids.
        FlyingPathNavigation flyingpathnavigator = new FlyingPathNavigation(this, level);
        flyingpathnavigator.setCanOpenDoors(false);
        flyingpathnavigator.setCanFloat(false);
        flyingpathnavigator.setCanPassDoors(true);
        return flyingpathnavigator;
    }

    /**
     * About 1.14 blocks: sqrt(3.04) is roughly 1.744, minus 0.6.
     */
    private static final double DEFAULT_ATTACK_REACH = Math.sqrt(3.04f) - 0.6f;
    @Override
    protected AABB getAttackBoundingBox() {
        double horizontalSize = DEFAULT_ATTACK_REACH;
        double verticalSize = 0.3D;

        AABB aabb;
        // While riding, the box covers the horizontal union of rider and vehicle but keeps the
        // rider's own height.
        final Entity entity = this.getVehicle();

        if (entity != null) {
            AABB vehicleAABB = entity.getBoundingBox();
            AABB entityAABB = this.getBoundingBox();

            aabb = new AABB(Math.min(entityAABB.minX, vehicleAABB.minX), entityAABB.minY, Math.min(entityAABB.minZ, vehicleAABB.minZ),
                    Math.max(entityAABB.maxX, vehicleAABB.maxX), entityAABB.maxY, Math.max(entityAABB.maxZ, vehicleAABB.maxZ));
        } else {
            aabb = this.getBoundingBox();
        }

        // Grown by the reach on X and Z and by 0.3 on Y, so a box 1 wide becomes about 3.29 wide.
        return aabb.inflate(horizontalSize, verticalSize, horizontalSize);
    }

    @Override
    protected void customServerAiStep() {
        // Server AI is just the brain tick, which runs the sensors and task groups below.
        tickBrain(this);
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        // Sensors fill memories with nearby players, living entities filtered to players and iron
        // golems, the last attacker, and targets the mob cannot reach.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<WitcherMonsterEntity>().setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem),
                new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid<>(),
                new MoveToWalkTarget<>()
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getIdleTasks() {
        // Idle runs the first applicable of targeting or retaliating (alerting allies while
        // aggressive), looking at a non-creative living player, or looking around at random. It
        // also wanders randomly using the given radii.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<WitcherMonsterEntity>(
                        new TargetOrRetaliate<>().alertAlliesWhen((mob, entity) -> this.isAggressive()),
                        new SetPlayerLookTarget<>()
                                .stopIf(target -> !target.isAlive() || target instanceof Player player && player.isCreative()),
                        new SetRandomLookTarget<>()
                ),

                new OneRandomBehaviour<>(
                        new SeekRandomPositionAround<>().setRadius(16, 15).speedModifier(1f)
                )
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getFightTasks() {
        // Every fight behaviour checks the state. The target is dropped when it is dead, out of
        // sight, or while the harpy is fleeing or under Aard. Chasing at 1.05 speed runs only
        // outside those two states, and fleeing picks random flying targets 5 to 10 blocks away at
        // 1.8 speed. The single weighted melee attack starts only without the ATTACK_COOLING_DOWN
        // memory and outside flee or Aard, and uses an interval of 25 to 34 ticks.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<WitcherMonsterEntity>()
                        .invalidateIf((target, entity) -> !target.isAlive() || (!entity.hasLineOfSight(target)) || (entity instanceof HarpyEntity && ((HarpyEntity) entity).getState() == FLEE_STATE) || (entity instanceof HarpyEntity && ((HarpyEntity) entity).getState() == ON_AARD))
                        .whenStopping(mob -> {
                            // Clearing aggression also stops TargetOrRetaliate from alerting
                            // allies on this harpy's behalf.
                            if (mob instanceof HarpyEntity && ((HarpyEntity) mob).getState() == FLEE_STATE)
                                ((HarpyEntity) mob).setAggressive(false);

                            if (mob instanceof HarpyEntity && ((HarpyEntity) mob).getState() == ON_AARD)
                                ((HarpyEntity) mob).setAggressive(false);
                        }),

                new SetWalkTargetToAttackTarget<WitcherMonsterEntity>()
                        .speedMod(1.05f)
                        .startCondition(mob -> ((HarpyEntity) mob).getState() != FLEE_STATE && ((HarpyEntity) mob).getState() != ON_AARD),

                new SetRandomFlyingTarget<WitcherMonsterEntity>()
                        .setRadius(5, 10)
                        .speedModifier(1.8f)
                        .startCondition(mob -> ((HarpyEntity) mob).getState() == FLEE_STATE),

                new FirstApplicableBehaviour<>(
					new OneRandomBehaviour<>(
						Pair.of(
								new AnimatableMeleeAttack<WitcherMonsterEntity>(20)
										.attackInterval(entity -> 20 + entity.getRandom().nextInt(5, 15))
										.startCondition(mob -> mob.getState() != FLEE_STATE && mob.getState() != ON_AARD)
										.whenStarting(e -> {
											// State 1 equals ATTACK_STATE. No brain condition
											// checks it, so it does not block chasing or fleeing;
											// the attack clip plays on its own controller.
											this.setState(1);
											this.dispatcher.attack(this);
										})
										.whenStopping(e -> {
											// Flee time is two seconds converted to ticks plus 30
											// to 49 more. FLEE_STATE stops chase and melee and
											// enables the flying retreat until tick restores state
											// 0.
											this.fleeTicks = secondsToTicks(2.0F) + e.getRandom().nextInt(30, 50);
											this.setState(FLEE_STATE);
										}), 4
						)
					)
					.startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN)
					)
			)
		);
    }

    @Override
    public boolean isFlying() {
        return true;
    }
}
