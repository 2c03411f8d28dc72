// Stand-in for Minecraft 1.21.1 net.minecraft.advancements.critereon.ItemDurabilityTrigger: only what WitcherWorld uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Fired when an item of a player loses durability; advancements are not tracked here, so it does nothing. */
public class ItemDurabilityTrigger {
    public void trigger(ServerPlayer player, ItemStack item, int newDurability) {
    }
}
