// Stand-in for Minecraft 1.21.1 net.minecraft.world.Container: only what WitcherWorld uses.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Defaults are the neutral values of an empty container; SimpleContainer and the inventories override them. */
public interface Container {
    default int getContainerSize() { return 0; }
    default boolean isEmpty() { return true; }
    default ItemStack getItem(int slot) { return ItemStack.EMPTY; }
    default ItemStack removeItem(int slot, int amount) { return ItemStack.EMPTY; }
    default ItemStack removeItemNoUpdate(int slot) { return ItemStack.EMPTY; }
    default void setItem(int slot, ItemStack stack) {}
    default int getMaxStackSize() { return 99; }
    default void setChanged() {}
    default boolean stillValid(Player player) { return true; }
    default void startOpen(Player player) {}
    default void stopOpen(Player player) {}
    default void clearContent() {}
}
