package com.pelvitix.witcherworld.common.datacomponents;

import com.pelvitix.witcherworld.common.item.RunestoneItem;
import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Immutable view of a fixed row of runestone slots; empty slots hold ItemStack.EMPTY so indices
 * stay stable.
 */
public class ItemRunes {
    /**
     * Make sure you don't mutate this!
     */
    final List<ItemStack> items;

    /**
     * The list is kept as given, not copied; callers must not change it afterwards, since equals
     * and hashCode read it directly.
     */
    public ItemRunes(List<ItemStack> stacks) {
        this.items = stacks;
    }

    /**
     * Default of three empty slots; unmodifiable, so edit through Mutable.
     */
    public static final ItemRunes EMPTY = new ItemRunes(List.of(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY));

    /**
     * @return the stack directly from the game, make sure you never mutate this one to avoid breaking things!
     */
    public ItemStack getItemUnsafe(int index) {
        return this.items.get(index);
    }

    /**
     * Each element is copied, so consumers may change the stacks freely.
     */
    public Stream<ItemStack> itemCopyStream() {
        return this.items.stream().map(ItemStack::copy);
    }

    /**
     * Returns the live stacks; only read them.
     */
    public Iterable<ItemStack> items() {
        return this.items;
    }

    public Iterable<ItemStack> itemsCopy() {
        // Lazy view: every iteration makes fresh copies.
        return Lists.transform(this.items, ItemStack::copy);
    }

    public int size() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares stack contents, so separately decoded instances with the same stacks are equal.
        return other instanceof ItemRunes bundlecontents && ItemStack.listMatches(this.items, bundlecontents.items);
    }

    @Override
    public int hashCode() {
        // Hashes stack contents to stay consistent with equals.
        return ItemStack.hashStackList(this.items);
    }

    @Override
    public String toString() {
        return "ItemRunes" + this.items;
    }

    /**
     * Editable working copy; changes only take effect through toImmutable.
     */
    public static class Mutable {
        private List<ItemStack> items;

        public Mutable(ItemRunes runes) {
            // Copies the list but shares the stacks, which must not be mutated.
            this.items = new ArrayList<>(runes.items);
        }

        /**
         * Starts with no slots; call createEmptyOfCount before tryInsert or get will throw.
         */
        public Mutable() {
            this.items = new ArrayList<>();
        }

        /**
         * Removes all slots.
         */
        public Mutable clearItems() {
            this.items.clear();
            return this;
        }

        public int size() {
            return this.items.size();
        }

        public List<ItemStack> items() {
            return this.items;
        }

        /**
         * inserts the item at the index slot if possible.
         */
        public int tryInsert(ItemStack stack, int index) {
            // Only non-empty runestone items are accepted; 0 signals nothing was taken.
            if (stack.isEmpty() || !(stack.getItem() instanceof RunestoneItem))
                return 0;
            //Create a 1 count of the stack
            int i = 1;
            // An occupied slot is left unchanged and 0 is returned.
            if (this.items.get(index).isEmpty()) {
                //Make a 1 copy count of the stack
                ItemStack itemstack = stack.copyWithCount(i);
                //Insert it into the slot
                this.items.set(index, itemstack);
                return i;
            }
            return 0;
        }

        /**
         * @return the first empty slot. -1 if none exists.
         */
        public int getFirstEmptySlot() {
            for (int i = 0; i < items.size(); i++) {
                // Matches the empty item type, so a count-0 stack of that type also counts as
                // empty.
                if (this.items.get(i).is(ItemStack.EMPTY.getItem()))
                    return i;
            }
            return -1;
        }

        public boolean hasEmptySlot() {
            for (int i = 0; i < items.size(); i++) {
                if (this.items.get(i).is(ItemStack.EMPTY.getItem()))
                    return true;
            }
            return false;
        }

        /**
         * @return a copy of the removed runestone. Null if there are no slots.
         */
        @Nullable
        public ItemStack removeOne(int slot) {
            // Null only when there are no slots; an out-of-range slot still throws.
            if (this.items.isEmpty()) {
                return null;
            } else {
                //Empties the slot, so later slots keep their indices
                ItemStack itemstack = this.items.set(slot, ItemStack.EMPTY).copy();
                return itemstack;
            }
        }

        /**
         * Appends count empty slots; zero or negative adds nothing.
         */
        public Mutable createEmptyOfCount(int count) {
            List<ItemStack> temp = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                temp.add(ItemStack.EMPTY);
            }
            this.items.addAll(temp);
            return this;
        }

        public ItemRunes toImmutable() {
            // Freezes the slot list so later edits do not leak into the result.
            return new ItemRunes(List.copyOf(this.items));
        }
    }

    /**
     * OPTIONAL_CODEC keeps empty stacks so slot positions are preserved on save.
     */
    public static final Codec<ItemRunes> CODEC = ItemStack.OPTIONAL_CODEC.listOf().xmap(ItemRunes::new, (component) -> component.items);
    /**
     * Network form also keeps empty stacks so the slot layout matches.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemRunes> STREAM_CODEC = ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()).map(ItemRunes::new, (component) -> component.items);
}
