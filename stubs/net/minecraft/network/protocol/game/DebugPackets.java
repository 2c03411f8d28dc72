// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.DebugPackets: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** Debug renderer packets; the game itself sends none outside development builds. */
public final class DebugPackets {
    private DebugPackets() {
    }

    public static void sendEntityBrain(LivingEntity entity) {
    }

    public static void sendPoiTicketCountPacket(ServerLevel level, BlockPos pos) {
    }
}
