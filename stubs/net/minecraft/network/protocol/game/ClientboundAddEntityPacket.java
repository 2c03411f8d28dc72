// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundAddEntityPacket: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

/** Tells clients about a new entity (and its extra int data, e.g. its owner's id). */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int data;

    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this(entity, serverEntity, 0);
    }

    /**
     * Ignores serverEntity, which Minecraft reads the position from.
     */
    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity, int data) {
        this.id = entity.getId();
        this.data = data;
    }
}
