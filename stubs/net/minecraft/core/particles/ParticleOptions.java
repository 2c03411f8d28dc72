// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ParticleOptions: only what WitcherWorld uses.
package net.minecraft.core.particles;

/** One particle to spawn: its type and the type's parameters. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
