/*
 * Client particle that starts with the spawn velocity, rises under negative gravity and slows
 * through friction. It runs through its sprites and fades out linearly over 20 to 31 ticks. The
 * provider passes the position and speed straight to the constructor.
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
 * Slowly rising green puff of the aracha poison cloud; it plays through its sprite set and fades.
 */
public class PoisonParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected PoisonParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        this.friction = 0.96F;
        // Negative gravity makes the base tick push the particle upward every tick instead of
        // pulling it down.
        this.gravity = -0.05F;
        // nextInt(12) adds 0 to 11, giving a lifetime of 20 to 31 ticks.
        this.lifetime = 20 + this.random.nextInt(12);
        this.setColor(0.41F, 0.73F, 0.25F);
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        // The base tick ages the particle, removes it at the end of its life, applies gravity,
        // moves it and applies friction. Only then are the sprite and alpha updated.
        super.tick();
        this.setSpriteFromAge(this.sprites);
        // Alpha falls linearly from 1 toward 0. For example, at age 10 of a 20 tick life it is
        // 0.5.
        this.alpha = 1.0F - (float) this.age / (float) this.lifetime;
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet lets the falling alpha blend instead of cutting out.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class PoisonProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public PoisonProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new PoisonParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
