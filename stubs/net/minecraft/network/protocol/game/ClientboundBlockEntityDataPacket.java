// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: only what WitcherWorld uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Sends a block entity's update tag to clients. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;

    private ClientboundBlockEntityDataPacket(BlockPos pos) {
        this.pos = pos;
    }

    /**
     * Stores only the position, not Minecraft's update tag.
     */
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos());
    }
}
