/*
 * A hostile banshee whose actions are gated by one synced integer state. On the server,
 * customServerAiStep ticks a SmartBrainLib brain. Its fight tasks choose a melee or double attack,
 * or else a skeleton summon or a scream cone. Each action writes STATE when it starts and puts it
 * back to DEFAULT_STATE when it stops, or later through the setStateInTicks countdown in tick. Any
 * non-default state stops the walk-target behaviour and strips horizontal motion in travel. On the
 * client, tick uses MoveAnalysis to play idle and walk animations through the dispatcher.
 */
package com.pelvitix.witcherworld.common.entity.mobs.banshee;

import com.pelvitix.witcherworld.common.entity.Specter;
import com.pelvitix.witcherworld.core.networking.SendScreamVFX;
import com.pelvitix.witcherworld.core.registry.MemoryTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessHeldAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.CustomDelayedBehaviour;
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
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class BansheeEntity extends Monster implements Specter, SmartBrainOwner<BansheeEntity> {

    /**
     * DEFAULT_STATE means the banshee is free. Every attack and special start condition requires
     * it, and travel only moves the banshee horizontally in this state.
     */
    public static final int DEFAULT_STATE = -1;
    private static final int ATTACK_STATE = 0;
    private static final int DOUBLE_ATTACK_STATE = 1;
    private static final int SCREAM_STATE = 2;
    public static final int SUMMON_STATE = 3;
    private static final int SPIN_STATE = 4;
    /**
     * Countdown driven by tick. When it reaches 0, changeStateTo is applied once, and the
     * countdown then drops to -1 and stays idle.
     */
    private int changeStateTicks;
    private int changeStateTo;
    public final BansheeAnimationDispatcher dispatcher = new BansheeAnimationDispatcher();

    public final MoveAnalysis moveAnalysis = new MoveAnalysis(this);

    /**
     * Synced so clients see the same state the server's behaviours set. defineSynchedData gives it
     * DEFAULT_STATE as its initial value.
     */
    public static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(BansheeEntity.class, EntityDataSerializers.INT);

    public BansheeEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // The brain runs once per server AI step, after the vanilla step, so sensors and
        // behaviours see this tick's state.
        tickBrain(this);
    }

    /**
     * The empty body drops vanilla knockback, so hits never shove the banshee.
     */
    @Override
    public void knockback(double strength, double x, double z) {

    }

    /**
     * The empty body skips the vanilla push handling for entity collisions.
     */
    @Override
    public void push(Entity entity) {

    }

    @Override
    public void travel(Vec3 travelVector) {
        // While any action state is set, only the vertical part of the motion is kept, so gravity
        // still applies. For example, (0.3, -0.08, 0.2) becomes (0, -0.08, 0).
        if (getState() == DEFAULT_STATE) {
            super.travel(travelVector);
        } else {
            super.travel(travelVector.multiply(0, 1, 0));
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.BANSHEE_AMBIENT.get();
    }


    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.BANSHEE_DEAD.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundRegistry.BANSHEE_HIT.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        return super.getAmbientSoundInterval();
    }

    public int getState() {
        return entityData.get(STATE);
    }

    /**
     * Writes the synced value, which the client then receives. The parameter is the state value to
     * set.
     */
    public void setState(int time) {
        this.entityData.set(STATE, time);
    }

    /**
     * Schedules a state change instead of applying it now. With ticks 15, tick applies the state
     * on the 15th call. With ticks 0, the first tick moves the counter to -1 and nothing is
     * applied.
     */
    public void setStateInTicks(int state, int ticks) {
        this.changeStateTicks = ticks;
        this.changeStateTo = state;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STATE, DEFAULT_STATE);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // STATE and the countdown are not written here, so a reloaded banshee starts again at
        // DEFAULT_STATE.
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    @Override
    public void tick() {
        super.tick();

        // Updated every tick, before the client branch below reads isMovingHorizontally.
        this.moveAnalysis.update();

        if (level().isClientSide) {

            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();

            if (!dead && !this.isDeadOrDying()) {
                // Sent on every client tick while alive, on the body controller, independent of
                // the legs controller.
                this.dispatcher.idle(this);
            }

            Runnable animationRunner = null;

            // Walking on the ground is the only case that sets the runner, so the walk command is
            // sent only then.
            if (isMovingOnGround) {
                animationRunner = () -> this.dispatcher.walk(this);
            } else {
                var animator = AzAnimatorAccessor.<BansheeEntity>getOrNull(this);
                if (animator != null) {
                    // When not walking on ground, the legs controller is stopped so the looping
                    // walk animation does not go on in place.
                    var controller = animator.getAnimationControllerContainer().<BansheeEntity>getOrNull("legsPredicate");
                    if (controller != null) {
                        controller.stateMachine().stop();
                    }
                }
            }

            if (animationRunner != null) {
                animationRunner.run();
            }
        }

        // The counter is checked against -1, so a value of 0 still decrements once more and then
        // sits at -1 without firing again.
        if (this.changeStateTicks > -1) {
            this.changeStateTicks--;
            if (this.changeStateTicks == 0) {
                this.setState(this.changeStateTo);
            }
        }
    }


    public static AttributeSupplier.Builder registerAttributes() {
        // Base attributes used when the entity type is registered. FOLLOW_RANGE 35 bounds how far
        // the brain tracks targets.
        return Mob.createMobAttributes()
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.MAX_HEALTH, 35.0f)
                .add(Attributes.MOVEMENT_SPEED, 0.24F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 2.0F);
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends BansheeEntity>> getSensors() {
        // By operator precedence, the predicate accepts players who are neither creative nor
        // spectator, or any iron golem.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<BansheeEntity>().setPredicate((target, entity) -> target instanceof Player && !((Player) target).isCreative() && !target.isSpectator() || target instanceof IronGolem),
                new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends BansheeEntity> getCoreTasks() {
        // Core tasks run in every activity. Walking to a walk target stops once the state is above
        // DEFAULT_STATE, meaning any action state from 0 to 4, so pathing halts during attacks,
        // summons and screams.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid<>(),
                new MoveToWalkTarget<BansheeEntity>()
                        .stopIf(e -> e.getState() > DEFAULT_STATE)
        );

    }

    @Override
    public BrainActivityGroup<? extends BansheeEntity> getIdleTasks() {
        // The first group tries, in order, targeting or retaliating, a player look target and a
        // random look target. The second group picks either a random walk within 20 blocks or
        // idling for 130 to 249 ticks (nextInt's upper bound is exclusive).
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<BansheeEntity>(
                        new TargetOrRetaliate<>()
                                .alertAlliesWhen((mob, entity) -> this.isAggressive()),
                        new SetPlayerLookTarget<BansheeEntity>()
                                .startCondition(e -> getState() != ATTACK_STATE)
                                .stopIf(target -> (target instanceof Player player && player.getAbilities().invulnerable) || !target.isAlive() || ((target instanceof Player && ((Player) target).isCreative()))),
                        new SetRandomLookTarget<BansheeEntity>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(20).speedModifier(1.0f),
                        new Idle<BansheeEntity>().runFor(entity -> entity.getRandom().nextInt(130, 250))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends BansheeEntity> getFightTasks() {
        // The fight group runs once the brain has an attack target. The target is dropped when it
        // dies or leaves line of sight.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<BansheeEntity>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<BansheeEntity>().speedMod(1.05f).startCondition(e -> e.getState() == DEFAULT_STATE),
                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<BansheeEntity>(
                                Pair.of(new AnimatableMeleeAttack<BansheeEntity>(10).attackInterval(entity -> 15)
                                        .whenStarting(e -> {
                                            // The state is set before the animation is sent, so
                                            // movement and other starts are blocked from this
                                            // tick.
                                            e.setState(ATTACK_STATE);
                                            e.dispatcher.attack(e);
                                        })
                                        .whenStopping(e -> e.setStateInTicks(DEFAULT_STATE,15))
                                        .startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN) && !BrainUtils.hasMemory(e, (MemoryTypesRegistry.NOON_CLONING.get()))),15),
                                Pair.of(new BansheeDoubleAttack(), 15)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN)),
                        new OneRandomBehaviour<BansheeEntity>(
                                Pair.of(new CustomDelayedBehaviour<BansheeEntity>(60).whenActivating(e -> {//Summon
                                    // Runs when the 60-tick delay ends. It makes 5 skeletons with
                                    // base max health 1, and each has a 30% chance of getting a
                                    // stone sword.
                                    List<Skeleton> skeletons = new ArrayList<>();
                                    for (int i = 0; i < 5; i++) {
                                        Skeleton skeleton = new Skeleton(EntityType.SKELETON, e.level());
                                        skeleton.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1);
                                        if (e.random.nextFloat() < 0.3) {
                                            skeleton.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_SWORD));
                                            skeleton.setDropChance(EquipmentSlot.HEAD, 0);
                                        }
                                        // Retries random spots until this skeleton is placed or the
                                        // tries run out; a skeleton with no valid ground is not
                                        // spawned.
                                        boolean placed = false;
                                        int tries = 0;
                                        // Up to 64 placement attempts per skeleton, because tries
                                        // is compared before it is incremented.
                                        while (!placed && tries++ < 64) {
                                            placed = randomteleport(e, skeleton, skeletons);
                                        }
                                        if (placed) {
                                            e.level().addFreshEntity(skeleton);
                                        }
                                    }
                                })
                                        .stopIf(e -> e.getTarget() == null || !e.isAlive() || e.getTarget().isDeadOrDying() || e.distanceTo(e.getTarget()) > 18 || !e.hasLineOfSight(e.getTarget()))
                                        .whenStarting(e -> e.setState(SUMMON_STATE))
                                        .whenStopping(e -> {
                                            e.setState(DEFAULT_STATE);
                                            // Sets a special cooldown of 120 + [20, 80), that is
                                            // 140 to 199 ticks, which blocks both summon and
                                            // scream.
                                            BrainUtils.setForgettableMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 120 +  e.getRandom().nextInt(20, 80));
                                        })
                                        .startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get()) && e.getTarget() != null && e.hasLineOfSight(e.getTarget()) && e.level().getEntitiesOfClass(Skeleton.class, e.getBoundingBox().inflate(100)).size() <= 5),3),
                                Pair.of(
                                        new BansheeScreamAttack().startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get())),10)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get()))

                )
        );
    }

    public static class BansheeScreamAttack extends ConditionlessHeldAttack<BansheeEntity> {

        public BansheeScreamAttack() {
            requiresTarget();
            // The cone check runs on every tick of the 60-tick hold, not once.
            onTick(e -> {
                performConeAttack(e);
                return true;
            });
            runFor(e -> 60);
            whenStarting(e -> e.setState(SCREAM_STATE));
            whenStopping(e -> {
                e.setState(DEFAULT_STATE);
                // The scream's cooldown is shorter than the summon's: 40 + [10, 30), that is 50 to
                // 69 ticks.
                BrainUtils.setForgettableMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 40 + e.random.nextInt(10, 30));
            });
            startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get()));
        }

        /**
         * Sends a scream effect packet to each player inside a horizontal 90-degree cone in front
         * of the body. No damage is dealt here.
         */
        private void performConeAttack(BansheeEntity entity) {
            double range = 10.0;
            double coneAngle = Math.toRadians(90); // 90-degree cone

            double mobX = entity.getX();
            double mobY = entity.getY();
            double mobZ = entity.getZ();

            // This is the unit facing vector from body yaw. A yaw of 0 gives (0, 1), which faces
            // +Z.
            double directionX = -Math.sin(entity.yBodyRot * Math.PI / 180.0);
            double directionZ = Math.cos(entity.yBodyRot * Math.PI / 180.0);

            // The search area is the bounding box grown by 10 on every axis, so players in its
            // corners can be farther than 10 blocks away.
            List<Entity> entities = entity.level().getEntities(entity, entity.getBoundingBox().inflate(range));

            for (Entity ent : entities) {
                if (ent instanceof Player && ent != entity) {
                    double dx = ent.getX() - mobX;
                    double dz = ent.getZ() - mobZ;

                    // The angle between the facing and the direction to the player. With facing
                    // (0, 1): a player at dx 1, dz 3 is about 18.4 degrees and inside; one at dx
                    // 3, dz 3 is exactly 45 degrees and outside; one at dx 3, dz 0 is 90 degrees.
                    // Zero horizontal distance gives NaN, which fails the test.
                    double angle = Math.acos((dx * directionX + dz * directionZ) / Math.sqrt(dx * dx + dz * dz));

                    if (angle < coneAngle / 2) {

                        // The cast relies on this running in the server-side brain. The packet
                        // carries the player's id plus the same range and cone width used above.
                        PacketDistributor.sendToPlayer((ServerPlayer) ent, new SendScreamVFX(ent.getId(), 10, Math.toRadians(90)));

                    }

                }
            }
        }
    }

    /**
     * Two timed hits within one 24-tick hold. Each hit needs line of sight and melee reach at that
     * tick. Stopping sets ATTACK_COOLING_DOWN for 40 ticks, which blocks both melee options.
     */
    public static class BansheeDoubleAttack extends ConditionlessHeldAttack<BansheeEntity> {

        public BansheeDoubleAttack() {
            requiresTarget();
           onTick(e -> {
               if (this.getRunningTime() == 15 && e.getSensing().hasLineOfSight(target) && isWithinMeleeAttackRange(e, target)) {
                   e.doHurtTarget(target);
                   // Clears the target's hurt invulnerability after the first hit, so the second
                   // hit 5 ticks later can land.
                   target.invulnerableTime = 0;
               }
               if (this.getRunningTime() == 20) {
                   if (e.getSensing().hasLineOfSight(target) && isWithinMeleeAttackRange(e, target)) {
                       e.doHurtTarget(target);
                   }
                   // Frees the banshee at tick 20, before the hold ends at 24. whenStopping sets
                   // the state again when the behaviour ends.
                   e.setState(DEFAULT_STATE);
               }
               return true;
           });
           runFor(e -> 24);
           whenStarting(e -> {
               e.setState(DOUBLE_ATTACK_STATE);
               e.dispatcher.attack_2(e);
           }
           );
           whenStopping(e -> {
               e.setState(DEFAULT_STATE);
               BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 40);
           });
           startCondition(e -> e.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN) && !BrainUtils.hasMemory(e, (MemoryTypesRegistry.NOON_CLONING.get())));
        }

        @Override
        protected boolean checkExtraStartConditions(ServerLevel level, BansheeEntity entity) {
            // Super is evaluated first, and only if it passes are line of sight and reach checked
            // against target. A target out of reach therefore keeps this attack from starting.
            return super.checkExtraStartConditions(level, entity) && entity.getSensing().hasLineOfSight(target) && isWithinMeleeAttackRange(entity, target);
        }

        private static final double DEFAULT_ATTACK_REACH = Math.sqrt(2.0399999618530273D);

        private boolean isWithinMeleeAttackRange(BansheeEntity banshee, LivingEntity target) {
            AABB boundingBox = getAttackBoundingBox(banshee);

            return boundingBox.intersects(target.getHitbox());
        }

        /**
         * When riding, the box spans both the banshee's and the vehicle's horizontal extent but
         * keeps the banshee's height. It is then widened by the reach on X and Z only.
         */
        protected AABB getAttackBoundingBox(BansheeEntity banshee) {
            Entity entity = banshee.getVehicle();

            AABB attackBox;

            if (entity != null) {
                AABB vehicleBox = entity.getBoundingBox();
                AABB bansheeBox = banshee.getBoundingBox();

                attackBox = new AABB(
                    Math.min(bansheeBox.minX, vehicleBox.minX), bansheeBox.minY, Math.min(bansheeBox.minZ, vehicleBox.minZ),
                    Math.max(bansheeBox.maxX, vehicleBox.maxX), bansheeBox.maxY, Math.max(bansheeBox.maxZ, vehicleBox.maxZ));
            }
            else {
                attackBox = banshee.getBoundingBox();
            }

            return attackBox.inflate(DEFAULT_ATTACK_REACH, 0.0D, DEFAULT_ATTACK_REACH);
        }

    }

    public static boolean randomteleport(BansheeEntity entity,Skeleton clon , List<Skeleton> skeletonList) {
        // Returns false on the client or once the banshee is dead, so the caller's loop just uses
        // up its tries.
        if (!entity.level().isClientSide() && entity.isAlive()) {
            // The difference of two doubles in [0, 1) lies in (-1, 1). Scaled by 8 and shifted by
            // 0.5, this gives an X or Z offset in (-7.5, 8.5). Y varies by -1, 0 or +1.
            double d0 = entity.getX() + (entity.getRandom().nextDouble() - entity.getRandom().nextDouble()) * 8.0D + 0.5D;
            double d1 = entity.getY() + (double)(entity.getRandom().nextInt(3) - 1);
            double d2 = entity.getZ() + (entity.getRandom().nextDouble() - entity.getRandom().nextDouble()) * 8.0D + 0.5D;
            return canSpawn(entity, clon, d0, d1, d2, skeletonList);
        } else {
            return false;
        }
    }

    private static boolean canSpawn(BansheeEntity entity,Skeleton clon, double x, double y, double z, List<Skeleton> skeletonList) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);

            // Walks down until it reaches a block that blocks motion or the minimum build height.
            while(pos.getY() > entity.level().getMinBuildHeight() && !entity.level().getBlockState(pos).blocksMotion()) {
                pos.move(Direction.DOWN);
            }

            // The skeleton's spawn box one block above the found block must be free of collisions.
            if (!entity.level().noCollision(clon.getType().getSpawnAABB(pos.getX(), pos.getY() + 1, pos.getZ()))) {
                return false;
            } else {
                var state = entity.level().getBlockState(pos);

                boolean isSolid = state.blocksMotion();
                boolean isWater = state.getFluidState().is(FluidTags.WATER);

                // The block must block motion and hold no water. If the scan reached the minimum
                // build height without finding ground, this usually fails.
                if (!isSolid || isWater) {
                    return false;
                } else {
                    // Stands the skeleton on top of the found block, at its integer corner.
                    clon.setPos(pos.getX(), pos.getY() + 1, pos.getZ());
                    // Returning true is what ends the caller's retry loop.
                    skeletonList.add(clon);
                    return true;
                }
            }
    }
}
