package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;

/**
 * The tavern beer barrel. Filling a jar from it is handled by BeerJarItem, so the block itself only stands.
 */
public class BeerBarrelBlock extends Block {
    /**
     * Needed by codec(); the block has no state properties, so its properties alone rebuild it.
     */
    public static final MapCodec<BeerBarrelBlock> CODEC = simpleCodec(BeerBarrelBlock::new);

    public BeerBarrelBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }
}
