// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/** Shows particles around a position for the receiving player. */
public record ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
        float xDist, float yDist, float zDist, float maxSpeed, int count) implements Packet<ClientGamePacketListener> {
}
