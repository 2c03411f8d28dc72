// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleEngine: only what WitcherWorld uses.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

public class ParticleEngine {
    /**
     * Spawns nothing; Minecraft adds an emitter around the entity.
     */
    public void createTrackingEmitter(Entity entity, ParticleOptions particleData) {
    }

    public void createTrackingEmitter(Entity entity, ParticleOptions particleData, int lifetime) {
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
