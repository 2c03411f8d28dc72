/*
 * A plain item with no behavior beyond the base Item.
 */
package com.pelvitix.witcherworld.common.item;

import net.minecraft.world.item.Item;

public class SignItem extends Item {
    public SignItem(Properties properties) {
        super(properties);
    }

}
