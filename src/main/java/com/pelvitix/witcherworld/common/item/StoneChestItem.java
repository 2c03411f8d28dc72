/*
 * A block item that places its given block, adding nothing to BlockItem's behavior.
 */
package com.pelvitix.witcherworld.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class StoneChestItem extends BlockItem {
    public StoneChestItem(Block block, Properties properties) {
        super(block, properties);
    }
}
