package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.BountyBoardEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The bounty board. Using it opens the contract menu; taken contracts come back one at a time on
 * random ticks.
 */
public class BountyBoardBlock extends BaseEntityBlock {
    public static final MapCodec<BountyBoardBlock> CODEC = simpleCodec(BountyBoardBlock::new);

    public BountyBoardBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BountyBoardEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client only reports success so the hand swings; contracts and the menu are handled
        // on the server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        if (level.getBlockEntity(pos) instanceof BountyBoardEntity board) {
            // The client's copy of the contracts is refreshed before the screen reads it; the menu
            // finds the board again from the position written into the open packet.
            board.sync(level.registryAccess());
            player.openMenu(board, buf -> buf.writeBlockPos(pos));
        }
        // CONSUME is returned even when no board entity is found, so the use never passes on to
        // the item.
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // Ticks randomly in every state, so taken contracts keep coming back.
        return true;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.getBlockEntity(pos) instanceof BountyBoardEntity board) {
            // One call per random tick; how many contracts the board can hold is decided by
            // addContract.
            board.addContract(level.registryAccess());
        }
    }
}
