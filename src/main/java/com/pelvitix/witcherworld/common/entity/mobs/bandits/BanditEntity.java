/*
 * Defines a patrolling bandit mob that fights with a crossbow or a sword, chosen at spawn, and
 * wears one of three textures. The texture variant lives in synced entity data: finalizeSpawn
 * picks it at random, and NBT saves it by id. Goal registration splits combat by held item. The
 * melee goal refuses to start while a crossbow is held, which leaves ranged fighting to the
 * crossbow goal. Spawning needs a one-in-ten roll and a cap on nearby bandits.
 */
package com.pelvitix.witcherworld.common.entity.mobs.bandits;

import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityAttachment;
import net.minecraft.world.entity.EntityAttachments;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BanditEntity extends PatrollingMonster implements RangedAttackMob, CrossbowAttackMob {


    /**
     * Synced flag written through setChargingCrossbow; it starts false.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW = SynchedEntityData.defineId(BanditEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * The variant reaches clients through the mod's registered serializer, so the client-side
     * texture lookup matches the server.
     */
    private static final EntityDataAccessor<BanditVariant> DATA_VARIANT_ID = SynchedEntityData.defineId(BanditEntity.class, DataSerializersRegistry.BANDIT_TYPE.get());
    public static final Vec3 DEFAULT_VEHICLE_ATTACHMENT = new Vec3(0.0, 0.6, 0.0);
    /**
     * Both are assigned in the static block near the end of the class.
     */
    public static final EntityDimensions STANDING_DIMENSIONS;
    private static final Map<Pose, EntityDimensions> POSES;


    public BanditEntity(EntityType<? extends PatrollingMonster> entityType, Level level) {
        super((EntityType)entityType, level);
    }

    /**
     * All three checks must pass: a 1-in-10 roll, at most 20 bandits nearby, and the standard
     * patrolling monster rules. The cheap roll runs first.
     */
    public static boolean checkBanditSpawnRules(EntityType<? extends PatrollingMonster> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return random.nextInt(10) == 0 && areTooManyMobs(level, pos) && checkPatrollingMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }

    /**
     * Returns true when spawning is allowed, which means 20 or fewer bandits in a box reaching 48
     * blocks out from pos on every side; 21 or more gives false.
     */
    public static boolean areTooManyMobs(ServerLevelAccessor level, BlockPos pos) {
        List<BanditEntity> mobs = level.getEntitiesOfClass(BanditEntity.class, (new AABB(pos)).inflate(48.0));
        if (mobs.size() > 20) {
            return false;
        }
        return true;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_CHARGING_CROSSBOW, false);
        // Every bandit starts as BANDIT_1 until finalizeSpawn or loaded data replaces it.
        builder.define(DATA_VARIANT_ID, BanditVariant.BANDIT_1);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Stored as the numeric id; on load, byId maps an unknown id to the first variant.
        tag.putInt("variant", this.getVariant().id);
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        this.setBanditVariant(BanditVariant.byId(tag.getInt("variant")));
        super.readAdditionalSaveData(tag);
    }

    protected void registerGoals() {
        // Looking around has the lowest priority here, so it only runs when nothing more urgent
        // holds the look flag.
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.addBehaviourGoals();
        super.registerGoals();
    }

    protected void addBehaviourGoals() {
        // Lower numbers win: floating comes first, then melee (2), crossbow (3) and wandering (7).
        // Players and drowned are targeted at priority 2, only when visible. Villagers are
        // targeted at 3 even without sight, and iron golems at 3 when visible.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new BanditMeleeAttack(this, 1.2, false));
        this.goalSelector.addGoal(3, new RangedCrossbowAttackGoal(this, 1.2, 8.0F));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, DrownedEntity.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractVillager.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, IronGolem.class, true));
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // Movement speed 0.24 is written as the float value widened to double.
        return Mob.createMobAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.MAX_HEALTH, 80.0).add(Attributes.MOVEMENT_SPEED, 0.23999999463558197).add(Attributes.ATTACK_DAMAGE, 2.0).add(Attributes.ARMOR, 6.0);
    }

    /**
     * While the bandit rides a pathfinding mob, its body turns with the mount so it faces the way
     * the mount walks.
     */
    public void rideTick() {
        super.rideTick();
        Entity entity = this.getControlledVehicle();
        if (entity instanceof PathfinderMob) {
            PathfinderMob pathfindermob = (PathfinderMob)entity;
            this.yBodyRot = pathfindermob.yBodyRot;
        }
    }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);
        // nextFloat lies in [0, 1), so about half get a crossbow and the rest an iron sword, which
        // decides which combat goal can run.
        if (random.nextFloat() <= 0.5) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
        } else {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        }

    }

    protected EntityDimensions getDefaultDimensions(Pose pose) {
        // Poses not in the map use the standing size.
        return POSES.getOrDefault(pose, STANDING_DIMENSIONS);
    }

    public ImmutableList<Pose> getDismountPoses() {
        return ImmutableList.of(Pose.STANDING, Pose.CROUCHING, Pose.SWIMMING);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {

        // Equipment is rolled before super runs. The variant uses a fresh java.util.Random, not
        // the entity's own random source.
        populateDefaultEquipmentSlots(this.random, difficulty);

        BanditVariant type = BanditVariant.getRandom(new Random());
        this.setBanditVariant(type);

        SpawnGroupData sp = super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        // Checked after super, which settles patrol leadership; leaders wear an iron helmet that
        // drops 30% of the time.
        if (this.isPatrolLeader()) {
            this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
            this.setDropChance(EquipmentSlot.HEAD, 0.3f);
        }

        return sp;
    }


    /**
     * Target and velocity are ignored; the shot goes through the crossbow mob default at power
     * 1.6.
     */
    public void performRangedAttack(LivingEntity target, float velocity) {
        performCrossbowAttack(this, 1.6F);
    }

    public void setChargingCrossbow(boolean charging) {
        this.entityData.set(IS_CHARGING_CROSSBOW, charging);
    }

    public void onCrossbowAttackPerformed() {
        // Resets the idle counter after each crossbow shot.
        this.noActionTime = 0;
    }

    static {
        // The standing box is 0.6 by 1.8, with eyes at 1.62 and a vehicle attachment 0.6 up.
        // Crouching keeps the attachment at 1.5 tall, the flat poses shrink to 0.6, and dying
        // shrinks to 0.2. SLEEPING_DIMENSIONS is inherited.
        STANDING_DIMENSIONS = EntityDimensions.scalable(0.6F, 1.8F).withEyeHeight(1.62F)
                .withAttachments(EntityAttachments.builder().attach(EntityAttachment.VEHICLE, DEFAULT_VEHICLE_ATTACHMENT));
        POSES = ImmutableMap.<Pose, EntityDimensions>builder()
                .put(Pose.STANDING, STANDING_DIMENSIONS)
                .put(Pose.SLEEPING, SLEEPING_DIMENSIONS)
                .put(Pose.FALL_FLYING, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F))
                .put(Pose.SWIMMING, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F))
                .put(Pose.SPIN_ATTACK, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F))
                .put(Pose.CROUCHING, EntityDimensions.scalable(0.6F, 1.5F).withEyeHeight(1.27f)
                        .withAttachments(EntityAttachments.builder().attach(EntityAttachment.VEHICLE, DEFAULT_VEHICLE_ATTACHMENT)))
                .put(Pose.DYING, EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(1.62F)).build();
    }

    /**
     * Melee goal that stays off while a crossbow is in the main hand, so crossbow bandits leave
     * close combat to the ranged goal.
     */
    public static class BanditMeleeAttack extends MeleeAttackGoal {
        protected final PathfinderMob mob;

        public BanditMeleeAttack(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
            this.mob = mob;
        }

        public boolean canUse() {
            if ((Object)this.mob.getMainHandItem().getItem() instanceof CrossbowItem) {
                return false;
            } else {
                return super.canUse();
            }
        }

        public boolean canContinueToUse() {
            // Only starting is gated: a fight already under way continues on the parent's rules
            // even if the held item changes.
            return super.canContinueToUse();
        }
    }

    public ResourceLocation getResourceLocation() {
        // The texture follows the synced variant, so client and server agree.
        return this.getVariant().getTexture();
    }

    public BanditVariant getVariant() {
        return this.entityData.get(DATA_VARIANT_ID);
    }

    public void setBanditVariant(BanditVariant variant) {
        this.entityData.set(DATA_VARIANT_ID, variant);
    }


}
