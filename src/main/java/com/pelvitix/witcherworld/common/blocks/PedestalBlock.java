/*
 * Pedestal block that creates a PedestalBlockEntity per position and still draws its own baked
 * model, since getRenderShape returns MODEL; whatever the block entity's renderer draws is added
 * on top.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.PedestalBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A stone pedestal; its block entity has its own renderer.
 */
public class PedestalBlock extends BaseEntityBlock {
    public static final MapCodec<PedestalBlock> CODEC = simpleCodec(PedestalBlock::new);

    public PedestalBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // No ticker is supplied, so this block gives the block entity no per-tick calls.
        return new PedestalBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }
}
