/*
 * Places a hanged body whose visuals come entirely from its HangedBodyBlockEntity: the block
 * creates one per position and asks for ENTITYBLOCK_ANIMATED rendering, so no baked model is
 * drawn.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.hangedbody.HangedBodyBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A hanged body; the block entity is drawn by an animated AzureLib renderer.
 */
public class HangedBodyBlock extends BaseEntityBlock {
    public static final MapCodec<HangedBodyBlock> CODEC = simpleCodec(HangedBodyBlock::new);

    public HangedBodyBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets its own block entity; this class supplies no ticker, so it gives
        // that entity no per-tick calls.
        return new HangedBodyBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
