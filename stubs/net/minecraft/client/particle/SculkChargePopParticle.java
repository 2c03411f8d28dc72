// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.SculkChargePopParticle: only what WitcherWorld uses.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class SculkChargePopParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    /**
     * Picks no sprite from the set, unlike Minecraft.
     */
    SculkChargePopParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public record Provider(SpriteSet sprite) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            SculkChargePopParticle particle = new SculkChargePopParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);
            particle.setAlpha(1.0F);
            // Lifetime stays 0; Minecraft sets a short random one.
            return particle;
        }
    }
}
