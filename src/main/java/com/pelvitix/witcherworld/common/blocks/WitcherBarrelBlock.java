/*
 * Barrel block built on WitcherContainerBlock, which handles opening the menu and dropping the
 * contents; this class adds the codec, creates the barrel block entity for each placed block, and
 * renders with the block model.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.WitcherBarrelBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The mod's storage barrel: a three-row container like the vanilla barrel.
 */
public class WitcherBarrelBlock extends WitcherContainerBlock {
    /**
     * Built from Properties alone, so the block has no extra serialized settings.
     */
    public static final MapCodec<WitcherBarrelBlock> CODEC = simpleCodec(WitcherBarrelBlock::new);

    public WitcherBarrelBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WitcherBarrelBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // MODEL draws the block through its normal baked model.
        return RenderShape.MODEL;
    }
}
