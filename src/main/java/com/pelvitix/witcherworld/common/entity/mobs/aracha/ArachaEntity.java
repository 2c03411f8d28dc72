/*
 * Defines a boss-style spider monster that runs a SmartBrainLib brain on the server and drives
 * AzureLib animations on the client. Combat behaviours in getFightTasks set synced tick counters
 * and the state value, and tick counts those counters down. travel, the core movement tasks and
 * the behaviour start conditions read these values back, so movement freezes during a poison
 * attack and attacks do not overlap. A grab attack stores the target's entity id in synced data,
 * so the client can resolve it through getActiveAttackTarget and pull that player toward the
 * aracha. A server boss bar mirrors health and is shown to each player who starts seeing the
 * entity.
 */
package com.pelvitix.witcherworld.common.entity.mobs.aracha;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.common.entity.mobs.ai.RangedAttack;
import com.pelvitix.witcherworld.common.entity.mobs.aracha.ai.PoisonAttack;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.CustomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StrafeTarget;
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
 * The brain is typed on the parent class, so every behaviour lambda receives a
 * WitcherMonsterEntity and must cast back to ArachaEntity to reach the counters below.
 */
public class ArachaEntity extends WitcherMonsterEntity implements Enemy, SmartBrainOwner<WitcherMonsterEntity> {
    /**
     * Remaining ticks of the aracha's poison attack, -1 when inactive.
     */
    public static final EntityDataAccessor<Integer> POISON_ATTACK_TICKS = SynchedEntityData.defineId(ArachaEntity.class, EntityDataSerializers.INT);
    /**
     * Remaining ticks of the grab attack, -1 when inactive. It is set to 900 when a grab starts
     * and lowered by one each tick while it is at least 0.
     */
    public static final EntityDataAccessor<Integer> GRAB_ATTACK_TICKS = SynchedEntityData.defineId(ArachaEntity.class, EntityDataSerializers.INT);
    /**
     * Synced anger counter, defined with a default of 0.
     */
    private static final EntityDataAccessor<Integer> ANGER_TIME = SynchedEntityData.defineId(ArachaEntity.class, EntityDataSerializers.INT);
    /**
     * Converts 20 to 39 seconds into a tick range of 400 to 780 ticks, at 20 ticks per second.
     */
    private static final UniformInt ANGER_TIME_RANGE = TimeUtil.rangeOfSeconds(20, 39);
    /**
     * Entity id of the grab target, synced to clients. 0 means no target, which is what
     * hasActiveAttackTarget checks.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.defineId(ArachaEntity.class, EntityDataSerializers.INT);
    private UUID targetUuid;
    /**
     * Client-side cache of the entity resolved from DATA_ID_ATTACK_TARGET. onSyncedDataUpdated
     * clears it whenever that id changes.
     */
    private LivingEntity clientSideCachedAttackTarget;

    /**
     * The state of the aracha's melee attack. 1 for attacking, 0 for nothing
     */
    private static final int ATTACK_STATE = 1;

    /**
     * The state of the aracha's poison attack. 2 while poisoning, 0 for nothing
     */
    private static final int POISON_STATE = 2;

    /**
     * setDarkenScreen and setCreateWorldFog return the base BossEvent type, so the chained result
     * is cast back to ServerBossEvent. The bar takes the display name at construction;
     * readAdditionalSaveData and setCustomName refresh it later.
     */
    private final ServerBossEvent bossbar = (ServerBossEvent)(Object) new ServerBossEvent(getDisplayName(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_20).setDarkenScreen(false).setCreateWorldFog(false);

    public final ArachaAnimationDispatcher dispatcher;
    public final MoveAnalysis moveAnalysis;
    public ArachaEntity(EntityType<? extends Monster> type, Level worldIn) {
        super(type, worldIn);
        // A negative malus makes the pathfinder treat lava and fire nodes as impassable, so paths
        // route around them.
        this.setPathfindingMalus(PathType.LAVA, -1F);
        this.setPathfindingMalus(PathType.DANGER_FIRE, -1F);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1F);
        // Gives the boss bar the entity's UUID. readAdditionalSaveData repeats this because
        // loading saved data replaces the UUID.
        bossbar.id = getUUID();
        this.dispatcher = new ArachaAnimationDispatcher();
        this.moveAnalysis = new MoveAnalysis(this);
    }

    /**
     * Stops the aracha's movement while the poison attack is running.
     */
    @Override
    public void travel(Vec3 pTravelVector) {
        if (this.getState() == POISON_STATE) {
            // Scaling by zero drops all input movement while the state is POISON_STATE. That state
            // lasts from the poison behaviour's whenStarting to its whenStopping. super.travel
            // still runs, so the rest of its per-tick physics continues.
            super.travel(pTravelVector.multiply(0, 0, 0));
        } else {
            super.travel(pTravelVector);
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.ARACHA_AMBIENT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.ARACHA_DEAD.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source){
        return SoundRegistry.ARACHA_HIT.get();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // A changed target id invalidates the cached entity, so the next getActiveAttackTarget
        // call resolves the new id.
        if (DATA_ID_ATTACK_TARGET.equals(key)) {
            this.clientSideCachedAttackTarget = null;
        }
    }

    /**
     * Returns null when the stored id is 0. Otherwise the client resolves the id and the server
     * returns its own target.
     */
    @Nullable
    public LivingEntity getActiveAttackTarget() {
        if (!this.hasActiveAttackTarget()) {
            return null;
        } else if (this.level().isClientSide) {
            if (this.clientSideCachedAttackTarget != null) {
                return this.clientSideCachedAttackTarget;
            } else {
                Entity entity = this.level().getEntity(this.entityData.get(DATA_ID_ATTACK_TARGET));
                if (entity instanceof LivingEntity) {
                    this.clientSideCachedAttackTarget = (LivingEntity)entity;
                    return this.clientSideCachedAttackTarget;
                } else {
                    return null;
                }
            }
        } else {
            // The server returns the mob's current target, not the entity stored in
            // DATA_ID_ATTACK_TARGET.
            return this.getTarget();
        }
    }

    /**
     * Passing 0 clears the grab target and, through onSyncedDataUpdated, also clears the client
     * cache.
     */
    void setActiveAttackTarget(int entityId) {
        this.entityData.set(DATA_ID_ATTACK_TARGET, entityId);
    }

    /**
     * 0 is both the defined default and the value written when a grab is released.
     */
    public boolean hasActiveAttackTarget() {
        return this.entityData.get(DATA_ID_ATTACK_TARGET) != 0;
    }

    /**
     * Uses AzureLib's navigation in place of the vanilla mob navigation.
     */
    protected PathNavigation createNavigation(Level world) {
        return new AzureNavigation(this, world);
    }

    /**
     * The current attack state of the aracha
     *
     * @return 0 for nothing, ATTACK_STATE or POISON_STATE
     */
    @Override
    public int getState() {
        return this.entityData.get(STATE);
    }

    /**
     * Sets the attack state
     */
    @Override
    public void setState(int time) {
        this.entityData.set(STATE, time);
    }

    /**
     * These accessors read and write raw tick counters, not a state code: -1 means inactive, and 0
     * or more is the number of ticks left.
     */
    public int getPoisonAttackState() {
        return this.entityData.get(POISON_ATTACK_TICKS);
    }

    public void setPoisonAttackState(int time) {
        this.entityData.set(POISON_ATTACK_TICKS, time);
    }

    public int getGrabAttackState() {
        return this.entityData.get(GRAB_ATTACK_TICKS);
    }

    public void setGrabAttackState(int time) {
        this.entityData.set(GRAB_ATTACK_TICKS, time);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(ANGER_TIME, 0);
        // Both counters start at -1. tick then leaves them alone, and the poison start conditions,
        // which require -1, pass from spawn.
        pBuilder.define(POISON_ATTACK_TICKS, -1);
        pBuilder.define(DATA_ID_ATTACK_TARGET, 0);
        pBuilder.define(GRAB_ATTACK_TICKS, -1);
    }

    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Only a custom name is applied here. Without one, the bar keeps the name it took at
        // construction.
        if (this.hasCustomName()) {
            bossbar.setName(this.getDisplayName());
        }
        this.bossbar.id = this.getUUID();
    }

    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        // Keeps the bar title in step with any rename.
        this.bossbar.setName(this.getDisplayName());
    }

    @Override
    public void tick() {
        super.tick();
        // The move analysis is refreshed before the client branch reads isMovingHorizontally.
        this.moveAnalysis.update();

        // Animation commands are only sent from the client side.
        if (this.level().isClientSide) {
            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
            // If we're moving we're always playing walk animation
            boolean playWalkAnimation = isMovingOnGround;
            if (!this.dead && !this.isDeadOrDying()) {
                // If this is still alive, we always dispatch the idle animation
                this.dispatcher.idle(this);
            }

            // The walk command is deferred so it is sent after the idle command. When the entity
            // is not walking, the legs controller is stopped instead, because WALK_COMMAND loops
            // and would otherwise keep playing.
            Runnable animationRunner = null;
            if (playWalkAnimation) {
                // In this case we override the idle animation by setting the custom animation
                animationRunner = () -> this.dispatcher.walk(this);
            } else {
                // Stop the animation for the walk bodyAnimationController
                final AzAnimator<Object, ArachaEntity> animator = AzAnimatorAccessor.getOrNull(this);
                if (animator != null) {
                    // This name must match the controller registered by ArachaEntityAnimator and
                    // the one WALK_COMMAND targets.
                    final AzAnimationController<ArachaEntity> controller = animator.getAnimationControllerContainer().getOrNull("legsPredicate");
                    if (controller != null) {
                        controller.stateMachine().stop();
                    }
                }
            }
            if (animationRunner != null) {
                animationRunner.run();
            }
        }

        // Count down the attack timers
        if (this.getPoisonAttackState() >= 0){
            // Runs on both sides. Starting from the 40 set at poison start, the counter reaches -1
            // after 41 ticks; the core movement tasks and the next poison attack then become
            // available again.
            this.setPoisonAttackState(this.getPoisonAttackState() - 1);
        }

        // A grab only pulls a target that is a non-spectator, non-creative player. For any other
        // target the counter simply runs down.
        if (this.getGrabAttackState() >= 0) {
            LivingEntity entity = this.getActiveAttackTarget();
            if (entity != null && !entity.isSpectator() && entity instanceof Player player && !player.isCreative()) {
                // Losing sight of the target releases the grab by resetting both the counter and
                // the stored id.
                if (!this.hasLineOfSight(entity)) {
                    this.setGrabAttackState(-1);
                    this.setActiveAttackTarget(0);
                }

                // Distance is measured on the entity fetched before any release above, so the
                // steps below still run in the tick of a release.
                double d0 = this.position().distanceTo(entity.position());
                if (this.level().isClientSide) {
                    // Pull the grabbed target towards the aracha
                    final Vec3 pull = this.position().subtract(entity.position()).normalize();
                    double damping = 0.8;
                    // The unit vector from target to aracha is scaled by 0.8 cubed, which is
                    // 0.512. For a player 10 blocks due east, this gives a velocity of -0.512 on
                    // x, toward the aracha.
                    Vec3 movement = pull.scale(Math.pow(damping, 3));
                    // The pull acts only between 3 and 30 blocks, and only on the client.
                    if (d0 > 3 && d0 < 30) {
                        entity.setDeltaMovement(Mth.clamp(movement.x, -1, 1), Mth.clamp(movement.y, -1, 1), Mth.clamp(movement.z, -1, 1));
                    }
                }

                // The grab ends once the target is within 5 blocks, before the 3-block lower bound
                // of the pull is reached.
                if (d0 < 5.0D) {
                    this.setGrabAttackState(-1);
                    this.setActiveAttackTarget(0);
                }
            }
            // Lowers the grab counter by one each tick, whether or not the target qualified above.
            this.setGrabAttackState(this.getGrabAttackState() - 1);
        }
    }

    @Override
    protected void registerGoals() {
    }

    protected void addBehaviourGoals() {
        // Goal-selector setup for melee, wandering and targeting; registerGoals above adds none.
        this.goalSelector.addGoal(2, new ArachaMeleeAttack(this));
        this.goalSelector.addGoal(6, new RandomStrollGoal(this, 1.0D));
        // The boolean is the must-see flag: players and iron golems must be visible to be
        // targeted, but villagers need not be.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractVillager.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, IronGolem.class, true));
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.MAX_HEALTH, 400.0D)
                .add(Attributes.MOVEMENT_SPEED, (double)0.24F)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 3.0D);
    }

    /**
     * Together with isPersistenceRequired, this keeps the boss from being removed in peaceful
     * difficulty or despawned by distance.
     */
    @Override
    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    @Override
    public boolean canBeAffected(MobEffectInstance potioneffect) {
        // Grants immunity to the mod's poison effect and defers every other effect to the parent
        // check.
        return !potioneffect.is(EffectRegistry.POISON) && super.canBeAffected(potioneffect);
    }

    @Override
    protected void customServerAiStep() {
        // Runs the brain each server AI step, then sets bar progress to the health fraction; for
        // example, 100 of 400 health shows 0.25.
        tickBrain(this);
        this.bossbar.setProgress(this.getHealth() / this.getMaxHealth());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // The bar is added for each player who starts seeing the entity and removed in
        // stopSeenByPlayer.
        this.bossbar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossbar.removePlayer(player);
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        // Builds the brain from getSensors and the core, idle and fight task groups below.
        return new SmartBrainProvider<>(this);
    }

    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        // Senses nearby players, nearby players and iron golems as living entities, whoever last
        // hurt it, and targets it cannot reach.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<WitcherMonsterEntity>()
                        .setPredicate((target, entity) -> target instanceof Player || target instanceof IronGolem),
                new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getCoreTasks() {
        // Strafing and walk-target movement stop while the poison counter is above -1, which holds
        // the aracha in place for the whole poison attack.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid<>(),
                new StrafeTarget<WitcherMonsterEntity>().speedMod(0.25F).stopIf(e -> ((ArachaEntity) e).getPoisonAttackState() > -1),
                new MoveToWalkTarget<>().stopIf(e -> ((ArachaEntity) e).getPoisonAttackState() > -1));
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getIdleTasks() {
        // With no target, it first tries to pick a target or retaliate, alerting allies only while
        // aggressive. Failing that, it looks at a living non-creative player or a random spot. It
        // then either wanders to a random point within 20 blocks or idles for 300 to 599 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<WitcherMonsterEntity>(
                        new TargetOrRetaliate<>()
                                .alertAlliesWhen((mob, entity) -> this.isAggressive()),
                        new SetPlayerLookTarget<>()
                                .stopIf(target -> !target.isAlive() || (target instanceof Player player && player.isCreative())),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>()
                                .setRadius(20)
                                .speedModifier(1),
                        new Idle<>()
                                .runFor(entity -> entity.getRandom().nextInt(300, 600))
                ));
    }

    @Override
    public BrainActivityGroup<WitcherMonsterEntity> getFightTasks() {
        // The 40-tick poison length also bounds the random delays that follow a poison attack.
        final int poisonCooldown = 40;
        // The fight group drops dead or unseen targets, walks to the target when no poison attack
        // runs, and runs RangedAttack. The last group is blocked while ATTACK_COOLING_DOWN is set;
        // otherwise it picks poison, grab or melee with weights 3, 3 and 4 out of 10. Melee swings
        // every 25 to 34 ticks.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>()
                        .invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<WitcherMonsterEntity>().speedMod(1.05f).startCondition(e -> ((ArachaEntity) e).getPoisonAttackState() == -1),
                new RangedAttack<WitcherMonsterEntity>(4).attackDamage(5f).attackRadius(8.0f),
                new FirstApplicableBehaviour<WitcherMonsterEntity>(
                        new OneRandomBehaviour<WitcherMonsterEntity>(
                                Pair.of(new PoisonAttack<WitcherMonsterEntity>(40).requiresTarget()
                                        .whenStarting(e -> {
                                            ((ArachaEntity) e).setPoisonAttackState(poisonCooldown);
                                            // Starting poison sets the counter to 40 and the state
                                            // to 2, which freezes travel until whenStopping resets
                                            // it.
                                            this.setState(POISON_STATE);
                                        })
                                        .cooldownFor(entity -> {
                                            // The cooldown is 2 plus a truncated value from 0 to
                                            // 39, so 2 to 41 ticks; the trailing factor of 1.0
                                            // leaves the value unchanged.
                                            int attackDelay = 2 + (int) (poisonCooldown * entity.getRandom().nextFloat() * 1.0f);
                                            return attackDelay;
                                        })
                                        .startCondition(e -> ((ArachaEntity) e).getPoisonAttackState() == -1)
                                        .whenStopping(e -> {
                                            // Resetting the state lets travel pass movement
                                            // through again.
                                            this.setState(0);
                                            // Stopping also sets ATTACK_COOLING_DOWN for another 2
                                            // to 41 ticks, which blocks all three weighted
                                            // attacks.
                                            BrainUtils.setForgettableMemory(e, MemoryModuleType.ATTACK_COOLING_DOWN, true, 2 + (int) (poisonCooldown * e.getRandom().nextFloat() * 1.0f));
                                        }), 3),
                                Pair.of(new CustomBehaviour<WitcherMonsterEntity>(
                                        entity -> {
                                            // The grab records the target's id for client sync,
                                            // blocks the other attacks for 90 ticks, starts the
                                            // 900-tick grab counter and plays the grab sound.
                                            LivingEntity target = BrainUtils.getTargetOfEntity(entity);
                                            if (target != null) {
                                                ((ArachaEntity) entity).setActiveAttackTarget(target.getId());
                                                BrainUtils.setForgettableMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN, true, 90);
                                                ((ArachaEntity) entity).setGrabAttackState(900);
                                                entity.playSound(SoundRegistry.ARACHA_GRAB.get());
                                            }
                                        }
                                ).startCondition(p -> {
                                    LivingEntity target = BrainUtils.getTargetOfEntity(p);
                                    // A grab starts only on a living, non-creative, non-spectator
                                    // player in line of sight. A null target falls through to
                                    // false.
                                    if (target != null && !target.isAlive()) {
                                        return false;
                                    } else if (target instanceof Player && !((Player) target).isCreative() && !target.isSpectator() && p.hasLineOfSight(target)) {
                                        return true;
                                    }
                                    return false;
                                }).cooldownFor(entity -> {
                                    // The cooldown is 90 plus the truncated product of 190, a
                                    // random value and 1.7, so 90 to 412 ticks. A random value of
                                    // 0.5 gives 90 + 161 = 251.
                                    int attackDelay = 90 + (int) (190.0f * entity.getRandom().nextFloat() * 1.7f);
                                    return attackDelay;
                                }), 3),
                                Pair.of(new AnimatableMeleeAttack<WitcherMonsterEntity>(20).attackInterval(entity -> 20 + entity.getRandom().nextInt(5, 15))
                                        .whenStarting(e -> this.setState(ATTACK_STATE))
                                        .whenStopping(e -> this.setState(0))
                                        .startCondition(e -> ((ArachaEntity) e).getPoisonAttackState() == -1), 4)
                        ).startCondition(entity -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN))
                ));
    }

    @Override
    protected AABB getAttackBoundingBox() {
        // Uses the parent's attack box unchanged.
        return super.getAttackBoundingBox();
    }
}
