// Stand-in for Minecraft 1.21.1 net.minecraft.advancements.critereon.ConsumeItemTrigger: only what WitcherWorld uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Fired when a player eats or drinks an item; advancements are not tracked here, so it does nothing. */
public class ConsumeItemTrigger {
    public void trigger(ServerPlayer player, ItemStack item) {
    }
}
