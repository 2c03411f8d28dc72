package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Weapon master job-site block; villagers find it through its POI type.
 */
public class MasterCauldronBlock extends Block {
    /**
     * Needed by codec(); with no state properties, the properties alone rebuild it.
     */
    public static final MapCodec<MasterCauldronBlock> CODEC = simpleCodec(MasterCauldronBlock::new);

    public MasterCauldronBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
