package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * Armor master job-site block; villagers find it through its POI type.
 */
public class MasterAnvilBlock extends Block {
    /**
     * Needed by codec(); with no state properties, the properties alone rebuild it.
     */
    public static final MapCodec<MasterAnvilBlock> CODEC = simpleCodec(MasterAnvilBlock::new);

    public MasterAnvilBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
