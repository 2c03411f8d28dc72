/*
 * Abstract item base that adds no behaviour; its constructor only forwards properties to Item.
 */
package com.pelvitix.witcherworld.common.item.ingredient;

import net.minecraft.world.item.Item;

public abstract class AbstractIngredientItem extends Item {

    public AbstractIngredientItem(Properties properties) {
        super(properties);
    }


}
