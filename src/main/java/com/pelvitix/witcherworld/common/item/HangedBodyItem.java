package com.pelvitix.witcherworld.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

/**
 * Places the hanged body block as any BlockItem does; it is drawn in hand by its AzureLib item
 * renderer.
 */
public class HangedBodyItem extends BlockItem {
    public HangedBodyItem(Block block, Properties properties) {
        // The block passed in is the one this item places.
        super(block, properties);
    }
}
