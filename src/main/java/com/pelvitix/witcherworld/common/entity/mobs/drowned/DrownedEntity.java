/*
 * Defines a drowner mob that walks on land, swims and attacks players, villagers and iron golems.
 * An attack countdown, a state number, swimming and moving flags and a texture variant live in
 * synched entity data, so the client can choose animations and hitbox size from them. Each client
 * tick sends idle, walk or swim commands through the dispatcher. updateSwimming swaps between
 * water and ground navigation, and the nested move control adds its own water propulsion. Static
 * spawn checks gate natural spawning by difficulty, chance, crowding, sky access, water and light.
 */
package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.List;
import java.util.Random;

import mod.azure.azurelib.common.ai.pathing.AzureNavigation;
import mod.azure.azurelib.common.util.MoveAnalysis;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

public class DrownedEntity extends PathfinderMob {
    /**
     * State number; tick resets it to 0 on the tick the attack countdown reaches 0.
     */
    public static final EntityDataAccessor<Integer> STATE = SynchedEntityData
            .defineId(DrownedEntity.class, EntityDataSerializers.INT);
    /**
     * Attack countdown: -1 means idle, and tick lowers it by one each tick while it is 0 or more.
     */
    public static final EntityDataAccessor<Integer> ATTACK_TICKS = SynchedEntityData
            .defineId(DrownedEntity.class, EntityDataSerializers.INT);
    /**
     * Custom swimming flag set by updateSwimming, separate from the vanilla swimming flag;
     * together with MOVING it decides the smaller hitbox.
     */
    public static final EntityDataAccessor<Boolean> SWIMMING = SynchedEntityData.defineId(DrownedEntity.class,
            EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> MOVING = SynchedEntityData.defineId(DrownedEntity.class,
            EntityDataSerializers.BOOLEAN);
    /**
     * Texture variant, synced through a mod-registered serializer and saved to NBT by its numeric
     * id.
     */
    private static final EntityDataAccessor<DrownedVariant> DATA_VARIANT_ID = SynchedEntityData
            .defineId(DrownedEntity.class, DataSerializersRegistry.DROWNED_TYPE.get());
    /**
     * Prebuilt navigators that updateSwimming assigns to the inherited navigation field, depending
     * on whether the eyes are in fluid.
     */
    protected final WaterBoundPathNavigation waterNavigation;
    protected final GroundPathNavigation groundNavigation;
    public final DrownedAnimationDispatcher dispatcher;
    public final MoveAnalysis moveAnalysis;

    public DrownedEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(EntityRegistry.DROWNED.get(), level);
        // A malus of -1 makes lava and fire path nodes impassable, while water at 0 costs no more
        // than land.
        setPathfindingMalus(PathType.LAVA, -1.0f);
        setPathfindingMalus(PathType.DANGER_FIRE, -1.0f);
        setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0f);
        // Replaces the vanilla move control, so water movement uses DrownerMoveControl's own
        // velocity pushes.
        this.moveControl = new DrownerMoveControl(this);
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.waterNavigation = new WaterBoundPathNavigation(this, level);
        this.groundNavigation = new GroundPathNavigation(this, level);
        this.dispatcher = new DrownedAnimationDispatcher();
        this.moveAnalysis = new MoveAnalysis(this);
    }

    protected PathNavigation createNavigation(Level world) {
        return new AzureNavigation(this, world);
    }

    public static boolean checkDrownerSpawnRules(EntityType<? extends PathfinderMob> entityType,
            ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {

        // The checks short-circuit from left to right: the 1-in-8 roll rejects seven of eight
        // attempts before the entity count, the block scan or the light check runs.
        return (level.getDifficulty() != Difficulty.PEACEFUL) &&
                (random.nextInt(8) == 0) &&
                areTooManyMobs(level, pos) &&
                level.canSeeSky(pos) &&
                isWaterNearby(level, pos, random) &&
                isDarkEnoughToSpawn(level, pos, random) &&
                checkMobSpawnRules(entityType, level, spawnType, pos, random);
    }

    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        DimensionType dimensionType = level.dimensionType();
        int blockLightLimit = dimensionType.monsterSpawnBlockLightLimit();
        // With a limit of 15 or more there is no check, since block light never goes above 15.
        // With a limit of 0, any block light of 1 or more refuses the spawn.
        if (blockLightLimit < 15) {
            if (level.getBrightness(LightLayer.BLOCK, pos) > blockLightLimit)
                return false;
        }

        return true;
    }

    // Returns false when more than 8 drowners are already around the position
    public static boolean areTooManyMobs(ServerLevelAccessor level, BlockPos pos) {
        // Counts drowners in the block's box grown by 120 in every direction, a cube about 241
        // blocks wide; 9 or more refuse the spawn.
        List<DrownedEntity> mobs = level.getEntitiesOfClass(DrownedEntity.class, new AABB(pos).inflate(120.0D));
        if (mobs.size() > 8) {
            return false;
        }
        return true;
    }

    public static boolean isWaterNearby(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        Holder<Biome> swampBiome = level
                .getBiome(pos);
        // Positions in the mod's swamp biome pass without any search for water blocks.
        if (swampBiome.is(ResourceLocation.fromNamespaceAndPath("witcherworld", "velen_swamp"))) {
            return true;
        }
        // When the area within 4 blocks is not loaded, the block scan is skipped and the check
        // fails.
        if (!level.isAreaLoaded(pos, 4)) {
            return false;
        }

        // Scans a 5 by 5 by 5 block area around the position. contains compares against water's
        // default state, so only a source block at level 0 matches and flowing water does not.
        List<BlockState> states = level.getBlockStates(new AABB(pos).inflate(2D)).toList();
        if (states.contains(Blocks.WATER.defaultBlockState())) {
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return SoundRegistry.DROWNER_AMBIENT.get();
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundRegistry.DROWNER_HIT.get();
    }

    protected SoundEvent getDeathSound() {
        return SoundRegistry.DROWNER_DEAD.get();
    }

    public int getState() {
        return entityData.get(STATE);
    }

    public void setState(int state) {
        entityData.set(STATE, state);
    }

    public int getAttackingState() {
        return entityData.get(ATTACK_TICKS);
    }

    public void setAttackingState(int state) {
        entityData.set(ATTACK_TICKS, state);
    }

    public Boolean getSwim() {
        return entityData.get(SWIMMING);
    }

    public Boolean isMoving() {
        return entityData.get(MOVING);
    }

    public void setMoving(Boolean moving) {
        entityData.set(MOVING, moving);
    }

    public void setSwim(Boolean swimming) {
        entityData.set(SWIMMING, swimming);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        pBuilder.define(STATE, 0);
        // Starting at -1 means tick neither lowers the countdown nor resets STATE until an attack
        // sets it.
        pBuilder.define(ATTACK_TICKS, -1);
        pBuilder.define(MOVING, false);
        pBuilder.define(SWIMMING, false);
        pBuilder.define(DATA_VARIANT_ID, DrownedVariant.DROWNED_1);
    }

    public ResourceLocation getResourceLocation() {
        return getVariant().getTexture();
    }

    public DrownedVariant getVariant() {
        return this.entityData.get(DATA_VARIANT_ID);
    }

    public void setMobVariant(DrownedVariant variant) {
        this.entityData.set(DATA_VARIANT_ID, variant);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        // Stored as the variant's numeric id; readAdditionalSaveData maps it back with
        // DrownedVariant.byId.
        pCompound.putInt("variant", this.getVariant().id);
        super.addAdditionalSaveData(pCompound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        this.setMobVariant(DrownedVariant.byId(pCompound.getInt("variant")));
        super.readAdditionalSaveData(pCompound);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // The variant is chosen once, at spawn; entities loaded from disk keep theirs through the
        // saved id.
        DrownedVariant variant = DrownedVariant.getRandom(new Random());
        this.setMobVariant(variant);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void tick() {
        // Movement analysis is updated on both sides before the client reads it below.
        this.moveAnalysis.update();
        if (level().isClientSide) {
            // Walk or swim is sent only when the entity moves horizontally while on the ground. In
            // every other case the legs controller gets no new command this tick.
            boolean isMovingOnGround = this.moveAnalysis.isMovingHorizontally() && this.onGround();
            // While alive, a body idle command goes out every client tick, and the water version
            // is used when the vanilla swimming flag is set.
            if (!dead && !isDeadOrDying()) {
                if (this.isSwimming()) {
                    this.dispatcher.idleWater(this);
                } else {
                    this.dispatcher.idle(this);
                }
            }

            Runnable animationRunner = null;
            if (isMovingOnGround) {
                if (this.isSwimming()) {
                    animationRunner = () -> this.dispatcher.swim(this);
                } else {
                    animationRunner = () -> this.dispatcher.walk(this);
                }
            }
            if (animationRunner != null) {
                animationRunner.run();
            }
        }

        if (this.level().getDifficulty() == Difficulty.PEACEFUL)
            this.discard();
        // Example: set to 3, the countdown goes 2, 1, 0 on the next ticks, and STATE resets on the
        // tick it hits 0. The tick after that takes it to -1, where it stays.
        if (this.getAttackingState() >= 0)
            this.setAttackingState(this.getAttackingState() - 1);
        if (this.getAttackingState() == 0)
            this.setState(0);

        // Recomputed every tick so the hitbox follows the swimming and moving flags; the override
        // keeps the position fixed while it does this.
        this.refreshDimensions();

        // Only horizontal velocity counts, so a drowner that moves straight up or down is marked
        // as not moving.
        if (getDeltaMovement().x == 0 && getDeltaMovement().z == 0)
            this.setMoving(false);
        else
            this.setMoving(true);

        super.tick();
    }

    protected void registerGoals() {
        // Looking at players within 8 blocks and random looking share priority 3. That is below
        // the attack goals at 2 and above random strolling at 7.
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        addBehaviourGoals();
    }

    protected void addBehaviourGoals() {
        this.goalSelector.addGoal(2, new DrownedMeleeAttack(this));
        this.goalSelector.addGoal(2, new DrownedSwimAttack(this, 1.5D, false));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 1.0D));
        // Players and iron golems must be in sight to become targets; villagers at priority 3 need
        // no line of sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // Base stats are 15 health, 3 attack damage, 3 armor and 35 follow range. Movement speed
        // is about 0.24, which the move control multiplies in water.
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0D).add(Attributes.MAX_HEALTH, 15.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23999999463558197D).add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.ARMOR, 3.0D);
    }

    @Override
    protected AABB makeBoundingBox() {
        return super.makeBoundingBox();
    }

    // Keeps the entity in place when its hitbox size changes
    @Override
    public void refreshDimensions() {
        // The position is saved because recalculating the dimensions can shift the entity; setting
        // it again afterwards keeps the drowner where it was.
        double x = this.getX();
        double y = this.getY();
        double z = this.getZ();
        super.refreshDimensions();

        setPos(x, y, z);
    }

    @Override
    protected EntityDimensions getDefaultDimensions(Pose pose) {
        // Only when both flags are set does the drowner use a 0.8 by 0.8 box; every other case
        // uses the type's default size for the pose.
        if (getSwim() && isMoving()) {
            return EntityDimensions.fixed(0.8f, 0.8f);
        }
        return super.getDefaultDimensions(pose);
    }

    private boolean didNotSwim(double dx, double dz) {
        return dx == 0 && dz == 0;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity pEntity) {
        return (Packet<ClientGamePacketListener>) (Object) new ClientboundAddEntityPacket(this, pEntity);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        // The client resizes the hitbox as soon as either flag arrives from the server, without
        // waiting for its next tick.
        if (SWIMMING.equals(key) || MOVING.equals(key)) {
            this.refreshDimensions();
        }
        super.onSyncedDataUpdated(key);
    }

    // Switches between water and ground navigation depending on whether the eyes are in a fluid
    @SuppressWarnings("deprecation")
    public void updateSwimming() {

        // Runs only on the server; the client learns the result through the synced SWIMMING flag
        // and the vanilla swimming flag.
        if (!this.level().isClientSide) {
            // Swimming means the AI is active and the eyes are in any fluid that is not air, so
            // lava counts as well as water.
            boolean swimming = this.isEffectiveAi()
                    && !this.getEyeInFluidType().isAir();
            if (swimming) {
                navigation = waterNavigation;
                this.setSwimming(true);
                this.setSwim(true);
            } else {
                navigation = groundNavigation;
                this.setSwimming(false);
                this.setSwim(false);
            }
        }

    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        // Drowners never lose air in any fluid.
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        // Fluid currents push the drowner only while it is not swimming.
        return !isSwimming();
    }

    /**
     * In water it moves the drowner by pushing its velocity straight toward the wanted position.
     * On land it adds a little extra downward pull and then hands over to the vanilla control.
     */
    static class DrownerMoveControl extends MoveControl {
        private final DrownedEntity drowner;

        public DrownerMoveControl(DrownedEntity drowner) {
            super(drowner);
            this.drowner = drowner;
            // Starting multiplier; the water branch multiplies it by the movement speed attribute.
            this.speedModifier = 1.85d;
        }

        @Override
        public void tick() {
            LivingEntity target = this.drowner.getTarget();
            if (this.drowner.isInWater()) {
                // Adds 0.015 upward velocity each tick while the target is higher, even when no
                // move is pending.
                if (target != null && target.getY() > this.drowner.getY()) {
                    this.drowner.setDeltaMovement(this.drowner.getDeltaMovement().add(0.0D, 0.015D, 0.0D));
                }
                // With no move order or a finished path, speed is set to zero and no push is added
                // this tick.
                if (this.operation != Operation.MOVE_TO || this.drowner.getNavigation().isDone()) {
                    this.drowner.setSpeed(0.0F);
                    return;
                }

                double x = this.drowner.getX();
                double z = this.drowner.getZ();

                double dx = this.wantedX - this.drowner.getX();
                double dy = this.wantedY - this.drowner.getY();
                double dz = this.wantedZ - this.drowner.getZ();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Only the vertical part is normalised, so the horizontal push grows with the
                // distance to the wanted point.
                dy /= dist;
                // Converts atan2's radians to degrees and subtracts 90 to match Minecraft yaw,
                // where 0 faces positive z.
                float f = (float) (Mth.atan2(dz, dx) * 57.2957763671875D) - 90.0F;
                // Yaw turns at most 90 degrees per tick toward the new heading, and the body
                // follows it at once.
                this.drowner.setYRot(rotlerp(this.drowner.getYRot(), f, 90.0F));
                this.drowner.yBodyRot = this.drowner.getYRot();
                // Example: a speed attribute of 0.24 times 1.85 gives 0.444. With dx of 2, the x
                // push is 0.444 × 2 × 0.155, about 0.14 per tick.
                float speed = (float) (this.speedModifier * this.drowner.getAttributeValue(Attributes.MOVEMENT_SPEED));
                float h = speed;
                this.drowner.setSpeed(h);
                this.drowner.setDeltaMovement(this.drowner.getDeltaMovement().add(h * dx * 0.155D, h * dy * 0.1D,
                        h * dz * 0.155D));
            } else {
                if (!this.drowner.onGround()) {
                    // Adds 0.008 downward per tick while airborne out of water, on top of normal
                    // gravity.
                    this.drowner.setDeltaMovement(this.drowner.getDeltaMovement().add(0.0D, -0.008D, 0.0D));
                }

                super.tick();
            }
        }
    }
}
