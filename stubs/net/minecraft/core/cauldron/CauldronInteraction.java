// Stand-in for Minecraft 1.21.1 net.minecraft.core.cauldron.CauldronInteraction: only what WitcherWorld uses.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

/** What using an item on a cauldron does; the interactions of a cauldron kind, by item. */
public interface CauldronInteraction {
    /**
     * Unlisted items map to null, not pass.
     */
    InteractionMap EMPTY = new InteractionMap("empty", new HashMap<>());
    InteractionMap WATER = new InteractionMap("water", new HashMap<>());
    InteractionMap LAVA = new InteractionMap("lava", new HashMap<>());

    record InteractionMap(String name, Map<Item, CauldronInteraction> map) {
    }
}
