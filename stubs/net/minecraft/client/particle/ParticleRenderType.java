// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleRenderType: only what WitcherWorld uses.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() { };
    ParticleRenderType PARTICLE_SHEET_LIT = new ParticleRenderType() { };
}
