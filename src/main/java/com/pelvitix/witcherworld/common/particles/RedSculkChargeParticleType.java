/*
 * Binds RedSculkChargeParticleOptions to a particle type and reuses that record's two codecs. The
 * Provider record builds a RedSculkChargeParticle for each spawn, fully opaque. It copies the
 * spawn speeds and the options' roll onto the particle and gives it a random lifetime.
 */
package com.pelvitix.witcherworld.common.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class RedSculkChargeParticleType extends ParticleType<RedSculkChargeParticleOptions> {
    public RedSculkChargeParticleType() {
        super(true);
    }

    @Override
    public MapCodec<RedSculkChargeParticleOptions> codec() {
        return RedSculkChargeParticleOptions.CODEC;    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, RedSculkChargeParticleOptions> streamCodec() {
        return RedSculkChargeParticleOptions.STREAM_CODEC;
    }

    public static record Provider(SpriteSet sprite) implements ParticleProvider<RedSculkChargeParticleOptions> {
        @Override
        public Particle createParticle(RedSculkChargeParticleOptions options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            RedSculkChargeParticle particle = new RedSculkChargeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);
            particle.setAlpha(1.0F);
            // The speeds are set again after construction, so the particle moves with exactly the
            // requested velocity whatever the constructor did with them.
            particle.setParticleSpeed(xSpeed, ySpeed, zSpeed);
            // The previous and current roll get the same value, so interpolation in the first
            // frame does not sweep from an older angle.
            particle.setORoll(options.roll());
            particle.setRoll(options.roll());
            // nextInt(12) yields 0 to 11, so the lifetime is 8 to 19 ticks.
            particle.setLifetime(level.random.nextInt(12) + 8);
            return particle;
        }
    }
}
