// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.SlotAccess: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();

    boolean set(ItemStack stack);
}
