// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.crafting.Ingredient: only what WitcherWorld uses.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** An ingredient kept as the list of stacks it accepts (matched by item). */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    private final List<ItemStack> items;

    private Ingredient(List<ItemStack> items) {
        this.items = items;
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toList());
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).toList());
    }

    public ItemStack[] getItems() {
        return items.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return items.isEmpty(); }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches no stack in this stub, unlike Minecraft, where it matches
        // only an empty stack.
        if (stack == null) return false;
        for (ItemStack s : items) if (s.is(stack.getItem())) return true;
        return false;
    }
}
