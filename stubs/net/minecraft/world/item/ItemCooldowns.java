// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ItemCooldowns: only what WitcherWorld uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Keeps each item's remaining cooldown ticks. */
public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    /**
     * Nothing counts this down here, so cooldowns never end. The game expires them.
     */
    public boolean isOnCooldown(Item item) {
        return cooldowns.getOrDefault(item, 0) > 0;
    }

}
