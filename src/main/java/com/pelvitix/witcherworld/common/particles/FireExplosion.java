/*
 * Client particle for a fire blast. The provider builds a stationary, fully lit sprite that runs
 * through its sprite set over a six to nine tick life and then removes itself. Any velocity given
 * to the provider is ignored.
 */
package com.pelvitix.witcherworld.common.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Short-lived, full-bright burst that plays through its sprite set once; it does not move.
 */
public class FireExplosion extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected FireExplosion(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // nextInt(4) yields 0 to 3, so the lifetime is 6 to 9 ticks.
        this.lifetime = 6 + this.random.nextInt(4);
        this.quadSize = 2.0F;
        this.hasPhysics = false;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public int getLightColor(float partialTick) {
        // 15728880 packs block and sky light of 15 each, so the burst draws at full brightness
        // even in darkness.
        return 15728880;
    }

    @Override
    public void tick() {
        // The previous position is copied to the current one so render interpolation shows no
        // drift, and this override never calls the base movement step.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The post-increment compares the old age. With a lifetime of 6, the particle is removed
        // on the seventh tick call.
        if (this.age++ >= this.lifetime) {
            this.remove();
        } else {
            this.setSpriteFromAge(this.sprites);
        }
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_LIT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Speeds are dropped here, which keeps every burst still at its spawn point.
            return new FireExplosion(level, x, y, z, this.sprites);
        }
    }
}
