package com.pelvitix.witcherworld.common.datacomponents;

import com.pelvitix.witcherworld.common.item.GlyphItem;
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
 * Immutable view of a fixed row of item slots; an empty slot holds ItemStack.EMPTY rather than
 * being removed, so slot indices stay stable.
 */
public class ItemGlyphs {
    /**
     * Make sure you don't mutate this!
     */
    final List<ItemStack> items;

    /**
     * The list is kept as given, not copied; callers must not change it afterwards, since equals
     * and hashCode read it directly.
     */
    public ItemGlyphs(List<ItemStack> stacks) {
        this.items = stacks;
    }

    /**
     * Default of three empty slots; List.of makes it unmodifiable, so a Mutable must be built from
     * it before inserting.
     */
    public static final ItemGlyphs EMPTY = new ItemGlyphs(List.of(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY));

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
        // Lazy view: every iteration makes fresh copies, so changes to a returned stack never
        // reach this list.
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
        // Compares stack contents, not identity, so two separately decoded instances with the same
        // stacks are equal.
        return other instanceof ItemGlyphs bundlecontents && ItemStack.listMatches(this.items, bundlecontents.items);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which is why it hashes stack contents too.
        return ItemStack.hashStackList(this.items);
    }

    @Override
    public String toString() {
        return "ItemGlyphs" + this.items;
    }

    /**
     * Editable working copy; changes only take effect through toImmutable.
     */
    public static class Mutable {
        private List<ItemStack> items;

        public Mutable(ItemGlyphs glyphs) {
            // Copies the list but shares the stacks themselves, so stacks read from here must not
            // be mutated.
            this.items = new ArrayList<>(glyphs.items);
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
        public ItemGlyphs.Mutable clearItems() {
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
            // Only non-empty glyph items are accepted; 0 signals nothing was taken.
            if (stack.isEmpty() || !(stack.getItem() instanceof GlyphItem))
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
                // Matches the empty item type; a stack of that type with count 0 also counts as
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
         * @return a copy of the removed glyph. Null if there are no slots.
         */
        @Nullable
        public ItemStack removeOne(int slot) {
            // Null only when there are no slots; an out-of-range slot with slots present still
            // throws.
            if (this.items.isEmpty()) {
                return null;
            } else {
                //Empties the slot, so later slots keep their indices
                ItemStack itemstack = this.items.set(slot, ItemStack.EMPTY).copy();
                return itemstack;
            }
        }

        /**
         * Appends count empty slots after the existing ones; zero or a negative count adds
         * nothing.
         */
        public ItemGlyphs.Mutable createEmptyOfCount(int count) {
            List<ItemStack> temp = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                temp.add(ItemStack.EMPTY);
            }
            this.items.addAll(temp);
            return this;
        }

        public ItemGlyphs toImmutable() {
            // List.copyOf freezes the slot list so later edits to this Mutable do not leak into
            // the result.
            return new ItemGlyphs(List.copyOf(this.items));
        }
    }

    /**
     * OPTIONAL_CODEC keeps empty stacks, so empty slots survive saving and slot positions are
     * preserved.
     */
    public static final Codec<ItemGlyphs> CODEC = ItemStack.OPTIONAL_CODEC.listOf().xmap(ItemGlyphs::new, (component) -> component.items);
    /**
     * Network form likewise keeps empty stacks so clients see the same slot layout.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemGlyphs> STREAM_CODEC = ItemStack.OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list()).map(ItemGlyphs::new, (component) -> component.items);
}
