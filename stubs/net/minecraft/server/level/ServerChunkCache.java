// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerChunkCache: only what WitcherWorld uses.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** The level's chunk source: its generator, and packets about an entity sent to the players of the level. */
public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator;

    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    /** Every chunk of a level is loaded here, so every player of the level tracks the entity; the entity itself gets it too. */
    public void broadcastAndSend(Entity entity, Packet<?> packet) {
        // No distance check here; Minecraft sends only to players tracking the entity.
        for (ServerPlayer player : level.players()) {
            if (player.connection != null) player.connection.send(packet);
        }
        if (entity instanceof ServerPlayer self && self.level() != level && self.connection != null) self.connection.send(packet);
    }
}
