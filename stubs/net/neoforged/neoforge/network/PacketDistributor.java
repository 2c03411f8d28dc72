// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.PacketDistributor: only what WitcherWorld uses.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import org.jetbrains.annotations.Nullable;

/** Sending payloads: there is no other machine here, so nothing is sent. */
public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * In this stub all five send methods have empty bodies and send nothing, unlike NeoForge,
     * where each one sends the payloads over the network to the named targets.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
    }

    public static void sendToPlayersNear(ServerLevel level, @Nullable ServerPlayer excluded, double x, double y, double z, double radius, CustomPacketPayload payload, CustomPacketPayload... payloads) {
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
    }
}
