package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * The rift monolith. A Rune used on it starts a rift raid, and the raid removes it when it ends.
 */
public class MonolithBlock extends Block {
    /**
     * Needed by codec(); the block carries no state properties, only its properties.
     */
    public static final MapCodec<MonolithBlock> CODEC = simpleCodec(MonolithBlock::new);

    public MonolithBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
