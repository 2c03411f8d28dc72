// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.misc.client.particle;

import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import com.pelvitix.bjornlib.client.particle.GenericParticleData;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Builds GenericParticleData and spawns it: spawn/repeat add particles on the client level (nothing on a
 * server level), spawnServer/repeatServer send them to the players around through the server level.
 */
public class ParticleBuilder {
    private final GenericParticleData data;
    private double vx, vy, vz;
    private double rvx, rvy, rvz;
    private double ox, oy, oz;
    private boolean alwaysVisible;

    @SuppressWarnings("unchecked")
    protected ParticleBuilder(ParticleType<?> type) {
        this.data = new GenericParticleData((ParticleType<GenericParticleData>) type);
    }

    public static ParticleBuilder create(Supplier<? extends ParticleType<?>> type) {
        return new ParticleBuilder(type.get());
    }

    public static ParticleBuilder create(ParticleType<?> type) {
        return new ParticleBuilder(type);
    }

    public ParticleBuilder setColor(int rgb) {
        return setColor(rgb, rgb);
    }

    public ParticleBuilder setColor(int rgbStart, int rgbEnd) {
        return setColor(((rgbStart >> 16) & 255) / 255f, ((rgbStart >> 8) & 255) / 255f, (rgbStart & 255) / 255f,
                ((rgbEnd >> 16) & 255) / 255f, ((rgbEnd >> 8) & 255) / 255f, (rgbEnd & 255) / 255f);
    }

    public ParticleBuilder setColor(float r, float g, float b) {
        return setColor(r, g, b, r, g, b);
    }

    public ParticleBuilder setColor(float r1, float g1, float b1, float r2, float g2, float b2) {
        data.r1 = r1; data.g1 = g1; data.b1 = b1;
        data.r2 = r2; data.g2 = g2; data.b2 = b2;
        return this;
    }

    public ParticleBuilder setAlpha(float alpha) {
        return setAlpha(alpha, alpha);
    }

    public ParticleBuilder setAlpha(float start, float end) {
        data.a1 = start;
        data.a2 = end;
        return this;
    }

    public ParticleBuilder setScale(float scale) {
        return setScale(scale, scale);
    }

    public ParticleBuilder setScale(float start, float end) {
        data.scale1 = start;
        data.scale2 = end;
        return this;
    }

    public ParticleBuilder setLifetime(int ticks) {
        data.lifetime = ticks;
        return this;
    }

    public ParticleBuilder setSpin(float spin) {
        data.spin = spin;
        return this;
    }

    public ParticleBuilder enableGravity() {
        data.gravity = true;
        return this;
    }

    public ParticleBuilder alwaysVisible() {
        alwaysVisible = true;
        return this;
    }

    /** The owner's UUID goes into the data; null means no owner. */
    public ParticleBuilder setOwner(Entity owner) {
        data.ownerUUID = owner == null ? GenericParticleData.NO_OWNER : owner.getUUID().toString();
        return this;
    }

    public ParticleBuilder setVelocity(double x, double y, double z) {
        vx = x; vy = y; vz = z;
        return this;
    }

    public ParticleBuilder addVelocity(double x, double y, double z) {
        vx += x; vy += y; vz += z;
        return this;
    }

    public ParticleBuilder randomVelocity(double v) {
        return randomVelocity(v, v, v);
    }

    public ParticleBuilder randomVelocity(double xz, double y) {
        return randomVelocity(xz, y, xz);
    }

    public ParticleBuilder randomVelocity(double x, double y, double z) {
        rvx = x; rvy = y; rvz = z;
        return this;
    }

    public ParticleBuilder randomOffset(double d) {
        return randomOffset(d, d, d);
    }

    public ParticleBuilder randomOffset(double xz, double y) {
        return randomOffset(xz, y, xz);
    }

    public ParticleBuilder randomOffset(double x, double y, double z) {
        ox = x; oy = y; oz = z;
        return this;
    }

    private static double spread(double d) {
        return d == 0 ? 0 : ThreadLocalRandom.current().nextDouble(-d, d);
    }

    /** One particle on a client level, at a random offset and with velocity plus random velocity. */
    public ParticleBuilder spawn(Level level, double x, double y, double z) {
        if (!level.isClientSide) return this;
        level.addParticle(data, x + spread(ox), y + spread(oy), z + spread(oz), vx + spread(rvx), vy + spread(rvy), vz + spread(rvz));
        return this;
    }

    public ParticleBuilder repeat(Level level, double x, double y, double z, int n) {
        for (int i = 0; i < n; i++) spawn(level, x, y, z);
        return this;
    }

    /**
     * Sends particles from the server: with count 0, one particle at a random offset moving with
     * velocity x speed; with count &gt; 0, count particles spread over the random offset at the given speed.
     */
    public ParticleBuilder spawnServer(ServerLevel level, double x, double y, double z, double speed, int count) {
        if (count == 0)
            level.sendParticles(data, x + spread(ox), y + spread(oy), z + spread(oz), 0, vx + spread(rvx), vy + spread(rvy), vz + spread(rvz), speed);
        else
            level.sendParticles(data, x, y, z, count, ox, oy, oz, speed);
        return this;
    }

    /** times x spawnServer, each time at a new random offset. */
    public ParticleBuilder repeatServer(ServerLevel level, double x, double y, double z, double speed, int count, int times) {
        for (int i = 0; i < times; i++) {
            if (count == 0) spawnServer(level, x, y, z, speed, 0);
            else level.sendParticles(data, x + spread(ox), y + spread(oy), z + spread(oz), count, rvx, rvy, rvz, speed);
        }
        return this;
    }
}
