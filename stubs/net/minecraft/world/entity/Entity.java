// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.Entity: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.fluids.FluidType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity extends AttachmentHolder implements SyncedDataHolder {
    protected static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public double xOld;
    public double yOld;
    public double zOld;
    public boolean isInPowderSnow;
    public double xo;
    public double yo;
    public double zo;
    public float yRotO;
    public float xRotO;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private Pose pose = Pose.STANDING;
    public int tickCount;
    public float fallDistance;
    public float walkDist;
    public boolean hurtMarked;
    public boolean noCulling;
    public boolean hasImpulse;
    public int invulnerableTime;
    private int remainingFireTicks;
    private boolean invisible;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean swimming;
    private boolean shiftKeyDown;
    private Component customName;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = makeBoundingBox();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    @Override
    public void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> values) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Level getCommandSenderWorld() {
        return level;
    }

    public MinecraftServer getServer() {
        return level == null ? null : level.getServer();
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    // position and rotation

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getX(double scale) {
        return position.x + getBbWidth() * scale;
    }

    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    public double getZ(double scale) {
        return position.z + getBbWidth() * scale;
    }

    public double getRandomX(double scale) {
        return getX((2.0 * random.nextDouble() - 1.0) * scale);
    }

    public double getRandomY() {
        return getY(random.nextDouble());
    }

    public double getRandomZ(double scale) {
        return getZ((2.0 * random.nextDouble() - 1.0) * scale);
    }

    public Vec3 position() {
        return position;
    }

    public final Vec3 getPosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, getX()), Mth.lerp(partialTick, yo, getY()), Mth.lerp(partialTick, zo, getZ()));
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public int getBlockX() {
        return blockPosition.getX();
    }

    public int getBlockZ() {
        return blockPosition.getZ();
    }

    public BlockPos getOnPos() {
        return BlockPos.containing(position.x, position.y - 0.2, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void setOldPosAndRot() {
        this.xOld = getX();
        this.yOld = getY();
        this.zOld = getZ();
        this.xo = getX();
        this.yo = getY();
        this.zo = getZ();
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z);
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z);
    }

    // Moves the entity (relative parts are added to the current values); the level's entity lists are the level's business.
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        double nx = relative.contains(RelativeMovement.X) ? getX() + x : x;
        double ny = relative.contains(RelativeMovement.Y) ? getY() + y : y;
        double nz = relative.contains(RelativeMovement.Z) ? getZ() + z : z;
        float nyRot = relative.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot;
        float nxRot = relative.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot;
        // Vanilla moves a non-player entity into another level by replacing it with a copy there.
        // This stub keeps the same object and only swaps its level.
        setLevel(level);
        moveTo(nx, ny, nz, nyRot, nxRot);
        return true;
    }

    protected void setRot(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(xRot % 360.0F);
    }

    public float getYRot() {
        return yRot;
    }

    /**
     * Stores any value. Vanilla's setYRot discards non-finite angles, and its setXRot also
     * discards them and clamps pitch to -90..90.
     */
    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(dy, horizontal) * 180.0F / (float) Math.PI))));
        setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * 180.0F / (float) Math.PI) - 90.0F));
        setYHeadRot(getYRot());
        xRotO = getXRot();
        yRotO = getYRot();
    }

    public float rotate(Rotation rotation) {
        float yaw = Mth.wrapDegrees(yRot);
        return switch (rotation) {
            case CLOCKWISE_180 -> yaw + 180.0F;
            case COUNTERCLOCKWISE_90 -> yaw + 270.0F;
            case CLOCKWISE_90 -> yaw + 90.0F;
            default -> yaw;
        };
    }

    public float mirror(Mirror mirror) {
        float yaw = Mth.wrapDegrees(yRot);
        return switch (mirror) {
            case FRONT_BACK -> -yaw;
            case LEFT_RIGHT -> 180.0F - yaw;
            default -> yaw;
        };
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public float getYRot(float partialTick) {
        return partialTick == 1.0F ? yRot : Mth.lerp(partialTick, yRotO, yRot);
    }

    public float getViewYRot(float partialTick) {
        return getYRot(partialTick);
    }

    public float getViewXRot(float partialTick) {
        return partialTick == 1.0F ? xRot : Mth.lerp(partialTick, xRotO, xRot);
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * (float) (Math.PI / 180.0);
        float yaw = -yRot * (float) (Math.PI / 180.0);
        float cy = Mth.cos(yaw);
        float sy = Mth.sin(yaw);
        float cp = Mth.cos(pitch);
        float sp = Mth.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getViewXRot(partialTick), getViewYRot(partialTick));
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public final double getEyeY() {
        return position.y + getEyeHeight();
    }

    public final Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTick) {
        double x = Mth.lerp(partialTick, xo, getX());
        double y = Mth.lerp(partialTick, yo, getY()) + getEyeHeight();
        double z = Mth.lerp(partialTick, zo, getZ());
        return new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        // Vanilla also sets hasImpulse here.
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    /**
     * Empty here; vanilla pushes the two entities apart when they overlap and are not passengers
     * of the same vehicle.
     */
    public void push(Entity entity) {
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    /**
     * Empty here, so calling move leaves position, onGround and fall distance unchanged, while
     * vanilla moves the entity with block collision.
     */
    public void move(MoverType type, Vec3 motion) {
    }

    public void moveRelative(float amount, Vec3 relative) {
        double length = relative.lengthSqr();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 input = (length > 1.0 ? relative.normalize() : relative).scale(amount);
        float sin = Mth.sin(getYRot() * (float) (Math.PI / 180.0));
        float cos = Mth.cos(getYRot() * (float) (Math.PI / 180.0));
        setDeltaMovement(getDeltaMovement().add(input.x * cos - input.z * sin, input.y, input.z * cos + input.x * sin));
    }

    public boolean isEffectiveAi() {
        return !level.isClientSide;
    }

    public boolean isControlledByLocalInstance() {
        return isEffectiveAi();
    }

    /**
     * Fluid state is fixed here: water, lava and eye fluid are never reported, and air supply
     * stays at its maximum. Vanilla reads these from the world.
     */
    public FluidType getEyeInFluidType() {
        return FluidType.EMPTY;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.position());
    }

    public double distanceToSqr(Vec3 vec) {
        return distanceToSqr(vec.x, vec.y, vec.z);
    }

    public float distanceTo(Entity entity) {
        return (float) Math.sqrt(distanceToSqr(entity));
    }

    // size

    public EntityAttachments getAttachments() {
        return dimensions.attachments();
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        this.dimensions = getDimensions(getPose());
        this.bb = makeBoundingBox();
    }

    protected AABB makeBoundingBox() {
        float half = dimensions.width() / 2.0F;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + dimensions.height(), getZ() + half);
    }

    public final AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    // life cycle

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        setOldPosAndRot();
        tickCount++;
        // Fire only counts down one tick at a time. Vanilla's baseTick also burns the entity once
        // a second, drains fire faster for fire-immune entities, and handles lava, water and
        // freezing.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Ignores the source. Vanilla lets creative-player hits and damage tagged to bypass
        // invulnerability through, and shields fire-immune types from fire and fall-immune types
        // from falls.
        return isRemoved() || invulnerable;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public void kill() {
        // Vanilla also emits the entity-die game event here.
        remove(RemovalReason.KILLED);
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void revive() {
        removalReason = null;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void setRemoved(RemovalReason reason) {
        // Only records the first reason. Vanilla's setRemoved also dismounts passengers, stops
        // riding when the reason destroys the entity, and tells the level.
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    // persistent state

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> getTags() {
        return tags;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The layout differs from vanilla, which stores Pos and Rotation as lists and Tags as a
        // list of strings. A vanilla tag read by load below therefore gives position and rotation
        // 0 and no tags.
        tag.putDouble("PosX", getX());
        tag.putDouble("PosY", getY());
        tag.putDouble("PosZ", getZ());
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.putUUID("UUID", uuid);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putBoolean("NoGravity", noGravity);
        if (persistentData != null) {
            tag.put("NeoForgeData", persistentData.copy());
        }
        CompoundTag tagList = new CompoundTag();
        for (String t : tags) {
            tagList.putBoolean(t, true);
        }
        tag.put("Tags", tagList);
        CompoundTag attachments = level == null ? null : serializeAttachments(level.registryAccess());
        if (attachments != null) {
            tag.put(ATTACHMENTS_NBT_KEY, attachments);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public String getEncodeId() {
        ResourceLocation key = EntityType.getKey(type);
        return key == null ? null : key.toString();
    }

    public boolean save(CompoundTag tag) {
        String id = getEncodeId();
        if (id == null || isPassenger()) {
            return false;
        }
        tag.putString("id", id);
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag serializeNBT(net.minecraft.core.HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        String id = getEncodeId();
        if (id != null) {
            tag.putString("id", id);
        }
        return saveWithoutId(tag);
    }

    public void deserializeNBT(net.minecraft.core.HolderLookup.Provider provider, CompoundTag tag) {
        load(tag);
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setYRot(tag.getFloat("YRot"));
        setXRot(tag.getFloat("XRot"));
        setOldPosAndRot();
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        remainingFireTicks = tag.getInt("Fire");
        invulnerable = tag.getBoolean("Invulnerable");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("NeoForgeData")) {
            persistentData = tag.getCompound("NeoForgeData").copy();
        }
        tags.clear();
        tags.addAll(tag.getCompound("Tags").getAllKeys());
        if (tag.contains(ATTACHMENTS_NBT_KEY) && level != null) {
            deserializeAttachments(level.registryAccess(), tag.getCompound(ATTACHMENTS_NBT_KEY));
        }
        readAdditionalSaveData(tag);
    }

    // flags

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !type.fireImmune();
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks(Mth.floor(seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            setRemainingFireTicks(ticks);
        }
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        return pose == Pose.CROUCHING;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isInWater() {
        return false;
    }

    public boolean isFullyFrozen() {
        return false;
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluidTag) {
        return false;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public int getAirSupply() {
        return getMaxAirSupply();
    }

    public boolean isInLava() {
        return false;
    }

    public boolean isDiscrete() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean canBeHitByProjectile() {
        return isAlive();
    }

    public boolean isPickable() {
        return false;
    }

    public float maxUpStep() {
        return 0.0F;
    }

    // names

    public Component getName() {
        return customName != null ? customName : getTypeName();
    }

    protected Component getTypeName() {
        return Component.translatable(type.getDescriptionId());
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public boolean shouldShowName() {
        return false;
    }

    public String getScoreboardName() {
        return getStringUUID();
    }

    public Scoreboard getScoreboard() {
        return level.getScoreboard();
    }

    public PlayerTeam getTeam() {
        return getScoreboard().getPlayersTeam(getScoreboardName());
    }

    public boolean isAlliedTo(Entity other) {
        PlayerTeam team = getTeam();
        return team != null && team.isAlliedTo(other.getTeam());
    }

    public void sendSystemMessage(Component message) {
    }

    // riding

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public Entity getControlledVehicle() {
        return vehicle != null && vehicle.getControllingPassenger() == this ? vehicle : null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return vehicle != null && vehicle == other.vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean startRiding(Entity vehicle) {
        // Refuses while already riding, where vanilla dismounts and switches vehicles. Vanilla's
        // canRide, passenger-count and ride-loop checks are also absent.
        if (vehicle == this || this.vehicle != null) {
            return false;
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : getPassengers()) {
            passenger.stopRiding();
        }
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    /**
     * Empty here; vanilla zeroes the passenger's motion, ticks it and repositions it on the
     * vehicle.
     */
    public void rideTick() {
    }

    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        // Seats the passenger at the top of this box at the same x and z, while vanilla places it
        // by the two entities' attachment points.
        moveFunction.accept(passenger, getX(), getY() + getBbHeight(), getZ());
    }

    // sounds, network

    public void playSound(SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
    }

    /**
     * Empty here, so no sound plays; vanilla plays it at the entity unless the entity is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public void makeSound(SoundEvent sound) {
        if (sound != null) {
            playSound(sound, 1.0F, 1.0F);
        }
    }

    /**
     * Empty here; vanilla sends the game event from the entity's position.
     */
    public void gameEvent(Holder<GameEvent> event) {
    }

    public boolean is(Entity other) {
        return this == other;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // Returns null, where vanilla builds an add-entity packet.
        return null;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public Vec3 trackingPosition() {
        return position();
    }

    public Entity getOwner() {
        return null;
    }

    public ItemStack getPickResult() {
        return null;
    }

    public boolean isMultipartEntity() {
        return false;
    }

    public net.neoforged.neoforge.entity.PartEntity<?>[] getParts() {
        return null;
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
