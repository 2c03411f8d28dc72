/*
 * A stationary rift whose state lives in three synced flags: spawning, open and closing. Once
 * spawning has run for 20 ticks, the server places the configured feature witcherworld:red_sculk
 * at the rift's block position and clears spawning. Each tick the client picks an animation from
 * the flags and tickCount and emits wisp particles. After closing is set, both sides count ticks
 * and discard the rift once the count passes 50.
 */
package com.pelvitix.witcherworld.common.entity.rift;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RiftEntity extends Entity {
    private static final EntityDataAccessor<Boolean> SPAWNING = SynchedEntityData.defineId(RiftEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> OPEN = SynchedEntityData.defineId(RiftEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> CLOSING = SynchedEntityData.defineId(RiftEntity.class, EntityDataSerializers.BOOLEAN);
    public final RiftAnimationDispatcher dispatcher = new RiftAnimationDispatcher(this);
    private boolean open;
    private boolean closing;
    private int removeTick;

    public RiftEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {

        // Placing the feature needs a ServerLevel and its chunk generator, so this runs only on
        // the server. Spawning is cleared even when the registry or holder lookup comes back
        // empty, so there is never a retry.
        if (!level().isClientSide && isSpawning() && tickCount >= 20) {
            level().registryAccess()
                    .registry(Registries.CONFIGURED_FEATURE)
                    .flatMap(configuredFeatures -> configuredFeatures.getHolder(ResourceKey.create(
                            Registries.CONFIGURED_FEATURE,
                            ResourceLocation.parse("witcherworld:red_sculk")
                    )))
                    .ifPresent(holder -> holder.value().place((ServerLevel) level(), ((ServerLevel) level()).getChunkSource().getGenerator(), random, blockPosition()));
            setSpawning(false);
        }
        if (level().isClientSide) {
            // Commands are re-sent every tick. At exactly tickCount 60 neither open nor idle is
            // sent.
            if (isOpen() && !isClosing() && tickCount < 60) {
                this.dispatcher.open(this);
            }
            if (isOpen() && !isClosing() && tickCount > 60) {
                this.dispatcher.idle(this);
            }
            if (isClosing()) {
                this.dispatcher.close(this);
            }
        }
        // removeTick is not saved, so a reloaded closing rift restarts its count. Trace: the first
        // closing tick gives 1, and the 51st gives 51 > 50, so it is discarded after about 2.5
        // seconds.
        if (isClosing()) {
            removeTick++;
        }
        if (removeTick > 50) {
            discard();
        }
        if (level().isClientSide) {
            // Each of the two checks has an independent 20% chance per tick, about 0.4 particles
            // per tick on average. Each packed RGB value is split into channels and divided by 255
            // to give 0–1 colour floats.
            if (random.nextFloat() < 0.2) {
                ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                        .setLifetime(30)
                        .setScale(0.2f)
                        .randomVelocity(0.1, 0.2, 0.1)
                        .setColor(FastColor.ARGB32.red(0x6E0002) / 255f, FastColor.ARGB32.green(0x6E0002) / 255f, FastColor.ARGB32.blue(0x6E0002) / 255f)
                        .spawn(level(), getRandomX(0.3), getRandomY(), getRandomZ(0.3));
            }
            if (random.nextFloat() < 0.2) {
                ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                        .setLifetime(30)
                        .setScale(0.2f)
                        .randomVelocity(0.1, 0.2, 0.1)
                        .setColor(FastColor.ARGB32.red(0x30032D) / 255f, FastColor.ARGB32.green(0x30032D) / 255f, FastColor.ARGB32.blue(0x30032D) / 255f)
                        .spawn(level(), getRandomX(0.3), getRandomY(), getRandomZ(0.3));
            }
        }
        // The rift's own logic runs before the base entity tick.
        super.tick();
    }

    public boolean isSpawning() {
        return entityData.get(SPAWNING);
    }

    public void setSpawning(boolean bol) {
        entityData.set(SPAWNING, bol);
    }

    public boolean isOpen() {
        return entityData.get(OPEN);
    }

    public void setOpen(boolean bol) {
        entityData.set(OPEN, bol);
    }

    public boolean isClosing() {
        return entityData.get(CLOSING);
    }

    public void setClosing(boolean bol) {
        entityData.set(CLOSING, bol);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // A new rift starts open and spawning, and not closing.
        builder.define(OPEN, true);
        builder.define(SPAWNING, true);
        builder.define(CLOSING, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // The synced closing flag is restored, so a reloaded closing rift still removes itself. A
        // rift read back from a save does not place its feature again.
        this.open = compound.getBoolean("open");
        this.closing = compound.getBoolean("closing");
        // A tag without a "closing" key leaves spawning true, so that rift places the feature
        // after 20 ticks.
        if (compound.contains("closing")) {
            setClosing(this.closing);
            setSpawning(false);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // The synced flags are written, not the private fields.
        compound.putBoolean("open", isOpen());
        compound.putBoolean("closing", isClosing());
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // The standard add-entity packet lets clients create the rift so its animations and
        // particles can run.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
}
