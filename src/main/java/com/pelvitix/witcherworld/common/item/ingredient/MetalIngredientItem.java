package com.pelvitix.witcherworld.common.item.ingredient;

/**
 * Ingredient marker type; CreativeTabRegistry sorts ingredients into the tab by this class, so it
 * must stay a sibling of the other ingredient types, not a subclass.
 */
public class MetalIngredientItem extends AbstractIngredientItem {

    public MetalIngredientItem(Properties properties) {
        // Adds no state; the constructor only forwards its properties.
        super(properties);
    }
}
