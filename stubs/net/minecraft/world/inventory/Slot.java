// Stand-in for Minecraft 1.21.1 net.minecraft.world.inventory.Slot: only what WitcherWorld uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() { container.setChanged(); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public boolean allowModification(Player player) { return mayPickup(player) && mayPlace(getItem()); }
    public boolean isActive() { return true; }
    public int getMaxStackSize() { return container.getMaxStackSize(); }

    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }
}
