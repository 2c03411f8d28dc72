// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/** Sends an entity's attribute values to clients. */
public class ClientboundUpdateAttributesPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final List<AttributeInstance> attributes;

    public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> attributes) {
        this.entityId = entityId;
        // Keeps live instances; Minecraft snapshots their values here.
        this.attributes = List.copyOf(attributes);
    }
}
