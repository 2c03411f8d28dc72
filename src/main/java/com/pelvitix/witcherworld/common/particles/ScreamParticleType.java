/*
 * Defines how scream particle data is encoded and turned into ScreamParticle instances. Both
 * codecs come from GenericParticleData, bound to this type and the fixed
 * witcherworld:scream_particle id. The Provider passes the data, position and motion straight to
 * the particle and gives it a sprite from the set it was built with.
 */
package com.pelvitix.witcherworld.common.particles;

import com.pelvitix.bjornlib.client.particle.GenericParticleData;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public class ScreamParticleType extends ParticleType<GenericParticleData> {

    public ScreamParticleType() {
        super(false);
    }

    @Override
    public MapCodec<GenericParticleData> codec() {
        return GenericParticleData.codecFor(this);
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, GenericParticleData> streamCodec() {
        // The id given here must match the one this type is registered under, or encoded data
        // would point at the wrong type.
        return GenericParticleData.streamCodecFor(this, ResourceLocation.fromNamespaceAndPath("witcherworld", "scream_particle"));
    }

    public static class Provider implements ParticleProvider<GenericParticleData> {
        private final SpriteSet sprite;

        public Provider(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle createParticle(GenericParticleData data, ClientLevel world, double x, double y, double z, double mx, double my, double mz) {
            ScreamParticle ret = new ScreamParticle(world, data, x, y, z, mx, my, mz);
            // Picks a random sprite from the set for each new particle.
            ret.pickSprite(sprite);
            return ret;
        }
    }
}
