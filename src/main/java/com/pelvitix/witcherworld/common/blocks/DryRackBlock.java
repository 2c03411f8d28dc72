package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Herbalist job-site block; villagers find it through its POI type.
 */
public class DryRackBlock extends Block {
    /**
     * Needed by codec(); no state properties are registered, so properties alone rebuild it.
     */
    public static final MapCodec<DryRackBlock> CODEC = simpleCodec(DryRackBlock::new);

    public DryRackBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
