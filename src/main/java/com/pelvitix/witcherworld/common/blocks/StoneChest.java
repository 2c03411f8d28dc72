/*
 * Concrete stone chest block. It extends WitcherContainerBlock and adds only three things: its
 * codec, a StoneChestBlockEntity for each position, and ENTITYBLOCK_ANIMATED rendering. That
 * rendering draws no baked model, so the chest seen in the world comes from the block entity's
 * renderer.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.stonechest.StoneChestBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Loot chest of ruins. Using it opens its two-row inventory; the block entity shows the open model while someone looks inside.
 */
public class StoneChest extends WitcherContainerBlock {
    public static final MapCodec<StoneChest> CODEC = simpleCodec(StoneChest::new);

    public StoneChest(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StoneChestBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
