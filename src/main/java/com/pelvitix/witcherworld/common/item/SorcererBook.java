package com.pelvitix.witcherworld.common.item;

import net.minecraft.world.item.Item;

/**
 * Quest item of the sorcerer path; it adds no behaviour over Item.
 */
public class SorcererBook extends Item {
    public SorcererBook(Properties properties) {
        // The properties passed in are the item's only settings.
        super(properties);
    }
}
