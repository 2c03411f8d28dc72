/*
 * Each server tick the orb first discards itself if its owner is gone or its lifetime in ticks has
 * run out. Otherwise it sprays air particles and nudges each nearby living entity towards its own
 * position, skipping the owner and any entity that WitcherUtil.areNotPremade rejects, and then
 * runs the normal projectile tick. The caster sets the lifetime through setDuration, and it is
 * saved under "Duration". The owner's id travels in the spawn packet so that clients can link the
 * orb to its caster.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;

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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Air spell orb that stays where it is placed and pulls the living entities around it towards
 * itself, the reverse of Push. It lasts a number of seconds set by the caster.
 */
public class AttractionOrb extends AbstractSpell {
    /**
     * Entities within this many blocks are pulled, by PULL_STRENGTH blocks a tick scaled by
     * (1 - knockback resistance).
     */
    private static final double RADIUS = 6.0D;
    private static final double PULL_STRENGTH = 0.15D;

    /**
     * Lifetime in seconds; 2 gives 40 ticks.
     */
    private int duration = 2;

    /**
     * Type-only constructor: no owner is set, so the first server tick discards the orb unless an
     * owner has been given to it by then.
     */
    public AttractionOrb(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The caster becomes the owner, and tick needs an owner to keep the orb alive.
     */
    public AttractionOrb(Level level, LivingEntity caster) {
        super(EntityRegistry.ATTRACTION_ORB.get(), caster, level);
    }

    /**
     * Seconds, not ticks: tick compares tickCount with seconds * 20, so 0 or a negative value ends
     * the orb on its first server tick, because tickCount starts at 0.
     */
    public void setDuration(int seconds) {
        this.duration = seconds;
    }

    public int getDuration() {
        return this.duration;
    }

    @Override
    public void tick() {
        if (!this.level().isClientSide) {
            Entity owner = this.getOwner();
            // The check runs before super.tick increments tickCount, so with duration 2 the orb
            // pulls on ticks 0 to 39 and is discarded at 40; the return also skips super.tick.
            if (owner == null || this.tickCount >= this.duration * 20) {
                this.discard();
                return;
            }
            // Each packed RGB colour is split into channels and divided by 255 to give the 0–1
            // floats the builder takes.
            ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0x9ED2FF) / 255F, FastColor.ARGB32.green(0x9ED2FF) / 255F, FastColor.ARGB32.blue(0x9ED2FF) / 255F, FastColor.ARGB32.red(0xE4E9FF) / 255F, FastColor.ARGB32.green(0xE4E9FF) / 255F, FastColor.ARGB32.blue(0xE4E9FF) / 255F)
                    .setScale(0.15F)
                    .setLifetime(5)
                    .randomOffset(1.5, 1.5)
                    .repeatServer((ServerLevel) this.level(), this.getX(), this.getY(), this.getZ(), 0, 1, 12);

            // The orb's own bounding box grown by RADIUS on every side is a box, not a sphere, so
            // entities near its corners are reached from farther than 6 blocks.
            List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(RADIUS));
            for (LivingEntity entity : entities) {
                if (entity != owner && WitcherUtil.areNotPremade(owner, entity)) {
                    // Example: knockback resistance 0.4 gives a factor of 0.6 and a pull of 0.09
                    // blocks a tick; resistance of 1 or more is clamped to 0, so no entity is
                    // pushed away.
                    double resistance = Math.max(0.0D, 1.0D - entity.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                    // The vector points from the entity to the orb; an entity sitting on the orb's
                    // position gets a zero vector, which the next check skips.
                    Vec3 pull = this.position().subtract(entity.position()).normalize().scale(PULL_STRENGTH * resistance);
                    if (pull.lengthSqr() > 0) {
                        entity.push(pull.x, pull.y, pull.z);
                        // Marks the velocity change to be sent to the entity's client, which
                        // players need because their movement is driven there.
                        entity.hurtMarked = true;
                    }
                }
            }
        }
        // Runs on both sides and moves the projectile; the client only does this part.
        super.tick();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Duration", this.duration);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without "Duration" reads as 0, which ends the orb on its first server tick after
        // loading.
        this.duration = tag.getInt("Duration");
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        Entity entity = this.getOwner();
        // The owner's id, or 0 when there is none, is sent as the spawn data so the client can
        // look up the owner.
        return new ClientboundAddEntityPacket(this, serverEntity, entity == null ? 0 : entity.getId());
    }
}
