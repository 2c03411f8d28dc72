/*
 * Face-growing red sculk built on vanilla's multiface block; the codec and spreader let the base
 * class place the vein and spread it onto neighbouring faces.
 */
package com.pelvitix.witcherworld.common.blocks.redsculk;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.MultifaceSpreader;

/**
 * Thin red sculk growing on block faces, like vanilla sculk vein.
 */
public class RedSculkVeinBlock extends MultifaceBlock {
    public static final MapCodec<RedSculkVeinBlock> CODEC = simpleCodec(RedSculkVeinBlock::new);
    /**
     * One spreader per block instance, built around this block, so spreading places this same
     * block.
     */
    private final MultifaceSpreader spreader = new MultifaceSpreader(this);

    public RedSculkVeinBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends MultifaceBlock> codec() {
        return CODEC;
    }

    @Override
    public MultifaceSpreader getSpreader() {
        return this.spreader;
    }
}
