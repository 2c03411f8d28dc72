package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Decorative stake, used for both the plain and the burnt stake.
 */
public class StakeBlock extends Block {
    /**
     * Needed by codec(); both stake variants rebuild from their properties alone.
     */
    public static final MapCodec<StakeBlock> CODEC = simpleCodec(StakeBlock::new);

    public StakeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
