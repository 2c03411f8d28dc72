package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Kikimore egg. Kikimores find it with their sensor and carry it around; it drops nothing.
 */
public class KikimoreEgg extends Block {
    /**
     * Needed by codec(); there are no state properties, so properties rebuild the block.
     */
    public static final MapCodec<KikimoreEgg> CODEC = simpleCodec(KikimoreEgg::new);

    public KikimoreEgg(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
