/*
 * Stationary spell entity without gravity. On each server tick, it spawns falling rain particles
 * and cloud particles over a wide area four blocks above itself. The rain particles are tagged
 * with the owner, who is resolved from a cached entity or, on the server, from the saved owner
 * UUID. The entity discards itself only when it has neither an owner UUID nor an owner entity.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

public class FireRain extends AbstractSpell {


    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    /**
     * Saved as "LeftOwner" only when true and restored on load; the shown code sets it only from
     * save data.
     */
    private boolean leftOwner;


    public FireRain(EntityType<? extends ThrowableProjectile> type, Level world) {
        super(type, world);
    }

    public FireRain(Level world, LivingEntity player) {
        super(EntityRegistry.FIRE_RAIN.get(), player, world);
    }


    @Override
    protected boolean hasGravity() {
        return false;
    }

    @Override
    public void setOwner(@Nullable Entity owner) {
        // A null owner is ignored, so this method can't clear an existing owner.
        if (owner != null) {
            this.ownerUUID = owner.getUUID();
            this.cachedOwner = owner;
        }

    }

    @Override
    @Nullable
    public Entity getOwner() {
        // On a client only the cached entity can answer, because the UUID lookup needs a
        // ServerLevel. A removed cached owner is replaced by a fresh lookup, which may return
        // null.
        if (this.cachedOwner != null && !this.cachedOwner.isRemoved()) {
            return this.cachedOwner;
        } else if (this.ownerUUID != null && this.level() instanceof ServerLevel) {
            this.cachedOwner = ((ServerLevel)this.level()).getEntity(this.ownerUUID);
            return this.cachedOwner;
        } else {
            return null;
        }
    }

    @Override
    public void tick() {
        if(!this.level().isClientSide){
            // Because a stored UUID prevents discarding, an owner who can't currently be found
            // does not stop the rain.
            if(this.ownerUUID == null && this.getOwner() == null){
                this.discard();
            }
            // Rain particles start 4 blocks above the entity, spread 5 blocks horizontally and 1
            // vertically, fall under gravity, and carry the owner.
            ParticleBuilder.create((ParticleType) ParticleRegistry.RAIN_PARTICLE.get()).setColor(FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f, FastColor.ARGB32.red(0xFFB163) / 255f, FastColor.ARGB32.green(0xFFB163) / 255f, FastColor.ARGB32.blue(0xFFB163) / 255f)
                    .setScale(0.15F).enableGravity().randomOffset(5, 1).setLifetime(25)
                    .setOwner(this.getOwner()).repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 4, this.getZ(), 0.0D, 1, 5);

            // Cloud particles form in the same area above the entity with a wider vertical spread
            // and a 40-tick lifetime.
            ParticleBuilder.create(com.pelvitix.bjornlib.registry.ParticleRegistry.CLOUD_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f, FastColor.ARGB32.red(0xFFB163) / 255f, FastColor.ARGB32.green(0xFFB163) / 255f, FastColor.ARGB32.blue(0xFFB163) / 255f)
                            .setScale(0.4F).setLifetime(40).randomOffset(5 , 1.3).repeatServer((ServerLevel) this.level(), this.getX(), this.getY() + 4 , this.getZ(), 0.0D, 1, 7);


        }
        super.tick();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        if (this.ownerUUID != null) {
            compound.putUUID("Owner", this.ownerUUID);
        }

        if (this.leftOwner) {
            compound.putBoolean("LeftOwner", true);
        }
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        if (compound.hasUUID("Owner")) {
            this.ownerUUID = compound.getUUID("Owner");
            // Dropping the cached owner makes getOwner look up the newly loaded UUID.
            this.cachedOwner = null;
        }
        this.leftOwner = compound.getBoolean("LeftOwner");
        super.readAdditionalSaveData(compound);
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        Entity entity = this.getOwner();
        // The spawn packet carries the owner's entity id, or 0 when there is no owner.
        return new ClientboundAddEntityPacket(this, serverEntity, entity == null ? 0 : entity.getId());
    }
}
