/*
 * Stationary barrier made of three 1×3 part hitboxes: one about a block ahead of it along its view
 * and one a block to each side of that point. The constructor reserves consecutive entity ids so
 * each part's id follows the shield's, and setId keeps them in step. Each tick repositions and
 * ticks the parts, pins their previous positions, and discards the shield once tickCount reaches
 * duration. The owner is kept as a UUID with a cached entity that is looked up again on the server
 * when the cache is empty or removed.
 */
package com.pelvitix.witcherworld.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.PartEntity;

public class MagicShieldEntity extends Entity {
    /**
     * Lifetime in ticks; 120 is 6 seconds at 20 ticks per second, and setDuration converts seconds
     * the same way.
     */
    private int duration = 120;
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    public final MagicShieldPart mid = new MagicShieldPart(this, "mid", 1.0F, 3F);
    private final MagicShieldPart left = new MagicShieldPart(this, "left", 1.0F, 3F);
    private final MagicShieldPart right = new MagicShieldPart(this, "right", 1.0F, 3F);
    private final MagicShieldPart[] subEntities = new MagicShieldPart[]{mid, left, right};


    public MagicShieldEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Takes a block of subEntities.length + 1 ids: if the counter stood at 100, the shield
        // gets 101 and the parts 102–104, and the counter is left at 104, past every id in the
        // block.
        this.setId(ENTITY_COUNTER.getAndAdd(subEntities.length + 1) + 1);
    }

    /**
     * Tells NeoForge to treat the entries of getParts as this entity's extra hitboxes.
     */
    public boolean isMultipartEntity() {
        return true;
    }



    @Override
    public void setId(int id) {
        super.setId(id);

        // parts take the ids directly following the shield's own id
        for(int i = 0; i < this.subEntities.length; ++i) {
            this.subEntities[i].setId(id + i + 1);
        }
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void setDuration(int seconds) {
        this.duration = seconds * 20;
    }

    public int getDuration(){
        return this.duration;
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        this.duration = tag.getInt("Duration");
        if (tag.hasUUID("Owner")) {
            this.ownerUUID = tag.getUUID("Owner");
        }
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", this.duration);
        if (this.ownerUUID != null) {
            tag.putUUID("Owner", this.ownerUUID);
        }

    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity pEntity) {
        Entity entity = this.getOwner();
        return new ClientboundAddEntityPacket(this, pEntity, entity == null ? 0 : entity.getId());
    }

    /**
     * A null argument leaves the current owner untouched.
     */
    public void setOwner(@Nullable Entity entity) {
        if (entity != null) {
            this.ownerUUID = entity.getUUID();
            this.cachedOwner = entity;
        }

    }

    /**
     * Returns the cached owner while it is not removed. Otherwise the server looks the owner up by
     * UUID and caches the result, which may be null, and the client returns null.
     */
    @Nullable
    public Entity getOwner() {
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.level() instanceof ServerLevel) {
            this.cachedOwner =  ((ServerLevel)this.level()).getEntity(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    /**
     * Offsets are relative to the shield's position, not to the part's previous one.
     */
    private void tickPart(MagicShieldPart part, double offsetX, double offsetY, double offsetZ) {
        part.setPos(this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ);
    }

    @org.jetbrains.annotations.Nullable
    public PartEntity<?>[] getParts() {
        return this.subEntities;
    }

    /**
     * Parts are removed first with the same reason, so none outlives the shield.
     */
    @Override
    public void remove(RemovalReason pReason) {
        for(var part : this.getParts()) {
            part.remove(pReason);
        }

        super.remove(pReason);
    }

    @Override
    public void tick() {
        float yRotRad = this.getYRot() * ((float)Math.PI / 180F);
        float sinYaw = Mth.sin(yRotRad);
        float cosYaw = Mth.cos(yRotRad);
        // The x and z of the view vector put mid about one block ahead, and left and right add
        // ±(cos yaw, sin yaw), which points sideways. At yaw 0 and pitch 0 the x/z offsets are (0,
        // 1), (1, 1) and (−1, 1).
        this.tickPart(this.mid, this.getViewVector(1.0F).x, 0.0F, this.getViewVector(1.0F).z);
        this.tickPart(this.left, cosYaw * 1F + this.getViewVector(1.0F).x, 0.0F, sinYaw * 1F + this.getViewVector(1.0F).z);
        this.tickPart(this.right, cosYaw * -1F + this.getViewVector(1.0F).x, 0.0F, sinYaw * -1F + this.getViewVector(1.0F).z);

        this.mid.tick();
        this.left.tick();
        this.right.tick();

        // Copying current positions into xo/yo/zo and xOld/yOld/zOld leaves no gap between old and
        // new positions, so interpolation does not slide the parts from where they stood last
        // tick.
        Vec3[] partPositions = new Vec3[this.subEntities.length];

        for(int i = 0; i < this.subEntities.length; ++i) {
            partPositions[i] = new Vec3(this.subEntities[i].getX(), this.subEntities[i].getY(), this.subEntities[i].getZ());
        }

        for(int i = 0; i < this.subEntities.length; ++i) {
            this.subEntities[i].setYRot(this.getYRot());
            this.subEntities[i].xo = partPositions[i].x;
            this.subEntities[i].yo = partPositions[i].y;
            this.subEntities[i].zo = partPositions[i].z;
            this.subEntities[i].xOld = partPositions[i].x;
            this.subEntities[i].yOld = partPositions[i].y;
            this.subEntities[i].zOld = partPositions[i].z;
        }

        // Checked after the parts are placed, so they are in position on the final tick before
        // discard.
        if(this.tickCount >= duration){
            this.discard();
            return;
        }

        boolean isInsideWaterBlock = level().isWaterAt(this.blockPosition());

        CommonUtils.spawnLightSource(this, isInsideWaterBlock);


        super.tick();
    }

    /**
     * Eye-to-eye test that returns false across levels or beyond 128 blocks. Otherwise it returns
     * true only when a block-collider ray that ignores fluids reaches the target without hitting
     * anything.
     */
    public boolean hasLineOfSight(Entity pEntity) {
        if (pEntity.level() != this.level()) {
            return false;
        } else {
            Vec3 vec3 = new Vec3(this.getX(),this.getEyeY(), this.getZ());
            Vec3 vec31 = new Vec3(pEntity.getX(), pEntity.getEyeY(), pEntity.getZ());
            if (vec31.distanceTo(vec3) > 128.0) {
                return false;
            } else {
                return this.level().clip(new ClipContext(vec3, vec31, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
            }
        }
    }

}
