/*
 * Decorative block that only supplies a codec built from its constructor; all other behaviour is
 * the default Block behaviour.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Decorative shield.
 */
public class ShieldBlock extends Block {
    public static final MapCodec<ShieldBlock> CODEC = simpleCodec(ShieldBlock::new);

    public ShieldBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
