// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerGamePacketListenerImpl: only what WitcherWorld uses.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection on the server; there is no client here, so sending does nothing. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Drops the packet, as does the payload send below; the game sends both to the player's
     * client.
     */
    public void send(Packet<?> packet) {
    }

    public void send(CustomPacketPayload payload) {
    }
}
