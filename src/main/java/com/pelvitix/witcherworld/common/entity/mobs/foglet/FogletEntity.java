/*
 * A foglet monster whose fight logic is a small state machine in the synced STATE value. It turns
 * incorporeal, then solid to strike, or, when not a clone and off its special cooldown, turns
 * incorporeal and spawns two short-lived clones. setStateInTicks queues a state change that tick()
 * applies when its countdown reaches zero. The SmartBrainLib brain is ticked from
 * customServerAiStep. Clone UUIDs kept in cloneList are saved to NBT, and their entities are
 * discarded before the next clone cast. Clones die from any hit and drop no loot.
 */
package com.pelvitix.witcherworld.common.entity.mobs.foglet;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.entity.AbstractIncorporealMonster;
import com.pelvitix.witcherworld.common.entity.BetterStrafeMovement;
import com.pelvitix.witcherworld.common.entity.RelativeMoveAnalysis;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.SequentialBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.CustomBehaviour;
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

public class FogletEntity extends AbstractIncorporealMonster implements SmartBrainOwner<FogletEntity> {

    /**
     * State values: -1 idle, 0 attacking, 1 vanished, 2 casting clones.
     */
    public static final int DEFAULT_STATE = -1;
    private static final int ATTACK_STATE = 0;
    private static final int INV_STATE = 1;
    private static final int CLONE_STATE = 2;

    /**
     * Ticks left before changeStateTo is applied; -1 means no change is pending.
     */
    private int changeStateTicks;
    private int changeStateTo;

    public static final EntityDataAccessor<Integer> STATE;
    public static final EntityDataAccessor<Boolean> CLONE;

    public FogletEntity parent;
    public final FogletAnimationDispatcher dispatcher;
    public final RelativeMoveAnalysis moveAnalysis;

    /**
     * UUIDs of the clones this foglet spawned. The clone cast can start only when this list is
     * empty after refreshCloneState.
     */
    public List<UUID> cloneList = new ArrayList<>();

    public FogletEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.dispatcher = new FogletAnimationDispatcher(this);
        this.moveAnalysis = new RelativeMoveAnalysis(this);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.WRAITH_AMBIENT.get();
    }
    @Override
    protected SoundEvent getDeathSound() {
        return SoundRegistry.WRAITH_DEAD.get();
    }
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSourceIn) {
        if (this.isCorporeal())
        {
            return SoundRegistry.WRAITH_HIT.get();
        } else {
            return SoundRegistry.WRAITH_HIT_INV.get();
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // clones die from any hit
        if (isAClone()) {
            return super.hurt(source, Float.MAX_VALUE);
        } else
        {
            return super.hurt(source, amount);
        }
    }

    @Override
    protected void tickCorporeal() {
    }

    @Override
    protected boolean shouldDropLoot() {
        if (!isAClone()) {
            return super.shouldDropLoot();
        } else {
            return false;
        }
    }

    @Override
    public int getAmbientSoundInterval() {
        return super.getAmbientSoundInterval();
    }

    public int getState() {
        return this.entityData.get(STATE);
    }

    /**
     * Sets the synced state right away and drops any pending delayed change.
     */
    public void setState(int time) {
        this.changeStateTicks = -1;
        this.changeStateTo = -1;
        this.entityData.set(STATE, time);
    }

    /**
     * The change applies when tick() counts ticks down to 0, so the delay should be 1 or more. A
     * later setState call cancels it.
     */
    public void setStateInTicks(int state, int ticks) {
        this.changeStateTicks = ticks;
        this.changeStateTo = state;
    }


    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STATE, -1);
        builder.define(CLONE, false);
    }

    @Override
    public void tick() {
        // Wisp particles show on the client only while the foglet is incorporeal.
        if (level().isClientSide() && !this.isCorporeal()) {
            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor(11250603)
                    .setScale(0.052F).randomOffset(0.4)
                    .spawn(level(), this.position().x(), this.position().y() + 1, this.position().z());
        }

        // Counts down every tick on both sides; setState resets the pending fields to -1, so the
        // change happens once.
        if (this.changeStateTicks > -1) {
            this.changeStateTicks--;
            if (this.changeStateTicks == 0) {
                this.setState(this.changeStateTo);
            }
        }

        // Updated before the client reads it, so the animation picked this tick uses the current
        // movement.
        this.moveAnalysis.update();
        if (level().isClientSide) {
            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
            Runnable animationRunner;
            if (isMovingOnGround) {
                // Sideways ground movement plays walkLeft, forward or backward plays walk, and
                // anything else, including airborne movement, plays idle.
                switch (this.moveAnalysis.getMovementDirection()) {
                    case LEFT, RIGHT -> animationRunner = dispatcher::walkLeft;
                    case FORWARD, BACKWARD -> animationRunner = dispatcher::walk;
                    default -> animationRunner = dispatcher::idle;
                }
            } else {
                animationRunner = dispatcher::idle;
            }
            animationRunner.run();
        }

        super.tick();
    }

    /**
     * On the server, discards each listed clone still present in the level and removes its UUID
     * from the list.
     */
    private void refreshCloneState() {
        for (int i = 0; i < cloneList.size(); i++) {
            // The cast to ServerLevel is reached only when the level is not client-side.
            if(!this.level().isClientSide && ((ServerLevel) this.level()).getEntity(cloneList.get(i)) != null) {
                ((ServerLevel) this.level()).getEntity(cloneList.get(i)).discard();
            }
            cloneList.remove(cloneList.get(i));
        }
    }

    public Boolean isAClone() {
        return this.entityData.get(CLONE);
    }

    public void setIsClone(boolean val) {
        this.entityData.set(CLONE, val);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.MAX_HEALTH, 30)
                .add(Attributes.MOVEMENT_SPEED, (double)0.24F)
                .add(Attributes.ATTACK_DAMAGE, 3)
                .add(Attributes.ARMOR, 2);
    }
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The clone flag is always written. The UUID list is written only when it is non-empty, so
        // an empty list leaves no "cloneList" key.
        compound.putBoolean("isClone", this.isAClone());
        if(!cloneList.isEmpty()){
            ListTag uuidTagList = new ListTag();
            for (java.util.UUID uuid : cloneList) {
                uuidTagList.add(StringTag.valueOf(uuid.toString()));
            }
            compound.put("cloneList",uuidTagList);
        }
    }
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);

        cloneList.clear();

        if (compound.contains("isClone")) this.setIsClone(compound.getBoolean("isClone"));
        // Tag type 9 is a list and 8 a string, matching the StringTag entries written in
        // addAdditionalSaveData.
        if (compound.contains("cloneList", 9)) {
            ListTag uuidTagList = compound.getList("cloneList", 8);
            for (int i = 0; i < uuidTagList.size(); i++) {
                String uuidString = uuidTagList.getString(i);
                cloneList.add(UUID.fromString(uuidString));
            }
        }
        // A loaded foglet always starts corporeal, whatever it was when saved.
        this.setCorporealState(true);
    }
    @Override
    protected void updateInvisibilityStatus() {
    }
    @Override
    protected PathNavigation createNavigation(Level world) {
        return new AzureNavigation(this, world);
    }
    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        this.tickBrain(this);
    }
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        // Any synced change, including STATE and CLONE, refreshes the hitbox size before the
        // parent handles it.
        this.refreshDimensions();
        super.onSyncedDataUpdated(key);
    }
    protected Brain.Provider<?> brainProvider() {
        return new SmartBrainProvider(this);
    }
    @Override
    public List<? extends ExtendedSensor<? extends FogletEntity>> getSensors() {
        // Living targets are non-creative, non-spectator players or iron golems.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new NearbyLivingEntitySensor<FogletEntity>().setPredicate((target, entity) -> target instanceof Player player && !player.isCreative() && !target.isSpectator() || target instanceof IronGolem), new HurtBySensor<>(),
                new UnreachableTargetSensor<>()
        );
    }
    @Override
    public BrainActivityGroup<? extends FogletEntity> getCoreTasks() {
        // Strafing counts as aggressive only in the attack state; it is slower while corporeal
        // (0.55) than while vanished (0.7).
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new LookAtTargetSink(40, 300),
                new FloatToSurfaceOfFluid<>(),
                new BetterStrafeMovement<FogletEntity>().speedMod(1.1F).strafeSpeedMod((e) -> !e.isCorporeal() ? 0.7F : 0.55F).preferredDistance(12).attackDistance(1.15F).maxStrafeDistance(15).aggressiveModifier((foglet) -> foglet.getState() == ATTACK_STATE),
                new MoveToWalkTarget<>());
    }
    @Override
    public BrainActivityGroup<? extends FogletEntity> getIdleTasks() {
        // First applicable: pick or answer a target, else look at a player when not attacking,
        // else look around. Then either wander within 20 blocks or idle for 130 to 249 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<FogletEntity>().alertAlliesWhen((mob, entity) -> this.isAggressive()),
                        new SetPlayerLookTarget<FogletEntity>().startCondition((e) -> this.getState() != ATTACK_STATE)
                                .stopIf(target -> target instanceof Player player && player.getAbilities().invulnerable || (!target.isAlive()
                                        || (target instanceof Player && ((Player) target).isCreative()))),
                        new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(20).speedModifier(1),
                        new Idle<FogletEntity>().runFor(entity -> entity.getRandom().nextInt(130, 250))));
    }
    @Override
    public BrainActivityGroup<? extends FogletEntity> getFightTasks() {
        // Targets are dropped once dead or out of sight. The three options below are checked in
        // order, and the first whose start condition holds runs.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>().invalidateIf((target, entity) -> !target.isAlive() || !entity.hasLineOfSight(target)),
                new SetWalkTargetToAttackTarget<>().speedMod(1.05F),
                new FirstApplicableBehaviour<>(
                        new CustomBehaviour<FogletEntity>((foglet) -> {
                            // Vanish branch: from idle while corporeal, it goes incorporeal and
                            // switches to the attack state after 30 to 90 ticks.
                            foglet.setState(INV_STATE);
                            foglet.setCorporealState(false);
                            foglet.setStateInTicks(0, 30 + foglet.getRandom().nextInt(61));
                        }).startCondition(foglet -> foglet.isCorporeal() && foglet.getState() == DEFAULT_STATE),
                        new SequentialBehaviour<>(
                                new CustomBehaviour<FogletEntity>((foglet) -> foglet.setCorporealState(true)),
                                new AnimatableMeleeAttack<FogletEntity>(8).attackInterval(entity -> 15).whenStarting(e -> {
                                    // Attack branch: it turns solid, then a melee attack lands 8
                                    // ticks in, with a 15-tick interval. When the attack stops it
                                    // returns to idle 15 ticks later.
                                    e.setState(0);
                                    e.dispatcher.attack();
                                }).whenStopping((e) -> e.setStateInTicks(DEFAULT_STATE, 15))
                        ).startCondition((entity) -> !BrainUtils.hasMemory(entity, MemoryModuleType.ATTACK_COOLING_DOWN) && entity.getState() == ATTACK_STATE),
                        new CustomBehaviour<FogletEntity>((foglet) -> {
                            // Clone branch: it goes incorporeal in the clone state, returns to the
                            // attack state after 60 to 120 ticks, and blocks new casts for 180
                            // plus 20 to 79, that is 200 to 259 ticks.
                            foglet.setState(CLONE_STATE);
                            foglet.setCorporealState(false);
                            foglet.setStateInTicks(0, 60 + foglet.getRandom().nextInt(61));
                            BrainUtils.setForgettableMemory(foglet, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 180 + foglet.getRandom().nextInt(20, 80));
                            // spawn two clones teleported around the foglet
                            for (int i = 0;i < 2; i++) {
                                // Each clone is flagged as a clone, so hurt kills it in one hit,
                                // it drops no loot and it cannot cast clones itself. It enters the
                                // attack state 20 to 80 ticks after spawning.
                                FogletEntity clon = new FogletEntity(EntityRegistry.FOGLET.get(), foglet.level());
                                clon.setIsClone(true);
                                clon.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                                clon.parent = foglet;
                                clon.setStateInTicks(0, 20 + foglet.getRandom().nextInt(61));
                                // Retries the teleport up to 64 times; the clone is recorded and
                                // spawned only if a spot is found within 6 blocks.
                                boolean placed = false;
                                int tries = 0;
                                while (!placed && tries++ < 64) {
                                    placed = BjornLibUtil.randomTeleport((ServerLevel) foglet.level(), clon, foglet, 6);
                                }
                                if (placed) {
                                    foglet.cloneList.add(clon.getUUID());
                                    foglet.level().addFreshEntity(clon);
                                }
                            }
                        }).startCondition(foglet -> {
                            // Once the foglet may cast again, the clones of its last cast are
                            // discarded and the list emptied.
                            boolean ready = !foglet.isAClone() && foglet.getState() == DEFAULT_STATE && !BrainUtils.hasMemory(foglet, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get());
                            // Clones and foglets in other states or under cooldown skip the
                            // refresh entirely.
                            if (ready) {
                                foglet.refreshCloneState();
                            }
                            return ready && foglet.cloneList.isEmpty();
                        })));
    }

    static {
        // These keys are tied to FogletEntity and get their default values in defineSynchedData.
        STATE = SynchedEntityData.defineId(FogletEntity.class, EntityDataSerializers.INT);
        CLONE = SynchedEntityData.defineId(FogletEntity.class, EntityDataSerializers.BOOLEAN);
    }
}
