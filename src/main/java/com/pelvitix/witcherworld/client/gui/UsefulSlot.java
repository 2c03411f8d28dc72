/*
 * Positioned holder for an item stack or a list of strings, with a flag for slots that show recipe
 * ingredients. Positions change through updatePosition, and fromTag fills the item from a list tag
 * using the client player's registry access.
 */
package com.pelvitix.witcherworld.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class UsefulSlot {
        public int x;
        public int y;

        /**
         * Starts empty, so the string constructor leaves the slot with an empty stack.
         */
        protected ItemStack item = ItemStack.EMPTY;

        public List<String> strings = new ArrayList<>();

        //strictly used to identify when the slot is used for showing items needed for the recipe
        private boolean isRecipeIngredient = false;


        public UsefulSlot(@Nonnull ItemStack itm, int x, int y)
        {
            this.setItem(itm);
            this.x = x;
            this.y = y;
        }

        public UsefulSlot(int x, int y)
        {
            this.setItem(ItemStack.EMPTY);
            this.x = x;
            this.y = y;
        }

        public UsefulSlot(@Nonnull List<String> sts, int x, int y) {
            // Stores the caller's list itself, so later changes to that list show here.
            this.strings = sts;
            this.x = x;
            this.y = y;
        }

        public void updatePosition(int x, int y)
        {
            this.x = x;
            this.y = y;
        }
        public void setItem(@Nonnull ItemStack itm)
        {
            this.item = itm;
        }
        public ItemStack getItem()
        {
            // Guards against a null item so callers always get a stack.
            if (this.item == null)
            {
                return ItemStack.EMPTY;
            }
            return this.item;
        }

        //generalizes the slot as a RecipeIngredient slot
        public UsefulSlot setAsIngredientSlot()
        {
            this.isRecipeIngredient = true;
            // Returns the slot so it can be flagged in the same expression that creates it.
            return this;
        }

        //checks if it is an ingredient slot using the isRecipeIngredient boolean
        public boolean isRecipeIngredient()
        {
            return this.isRecipeIngredient;
        }

        public void fromTag(ListTag tag)
        {
            if (tag == null)
            {
                return;
            }
            // Entries that fail to parse or are empty are skipped, and each other entry replaces
            // the item, so the last non-empty stack in the list wins. A null or empty tag leaves
            // the item as it was.
            for (int i = 0; i < tag.size(); i++)
            {
            	// Needs a client player for its registry access.
            	Optional<ItemStack> itmOptional = ItemStack.parse(Minecraft.getInstance().player.registryAccess(), tag.getCompound(i));
            	ItemStack itm = itmOptional.orElse(ItemStack.EMPTY);
				if (!itm.isEmpty())
				{
				    this.setItem(itm);
				}
            }
        }
    }
