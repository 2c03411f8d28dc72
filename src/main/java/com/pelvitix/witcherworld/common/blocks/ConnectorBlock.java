/*
 * Opens the connector editor for operators. Using the block checks the player's game-master
 * permission on both sides. The server then sends that player a packet carrying the block
 * position, and the client opens the screen for the connector there. The block itself only creates
 * the block entity and renders as an ordinary model.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.ConnectorBlockEntity;
import com.pelvitix.witcherworld.core.networking.OpenConnectorScreenPacket;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Structure-building tool block, like the jigsaw block: it links a saved piece to the next one.
 * Operators open its editor by using it.
 */
public class ConnectorBlock extends BaseEntityBlock {
    public static final MapCodec<ConnectorBlock> CODEC = simpleCodec(ConnectorBlock::new);

    public ConnectorBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ConnectorBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Players without game-master rights get PASS, so the use goes on as if the block had no
        // action; this check runs on client and server alike.
        if (!player.canUseGameMasterBlocks()) {
            return InteractionResult.PASS;
        }
        // Only the server sends the packet, and only when a connector block entity is really at
        // pos; without one the use still reports success.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof ConnectorBlockEntity) {
            PacketDistributor.sendToPlayer(serverPlayer, new OpenConnectorScreenPacket(pos));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the hand, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
