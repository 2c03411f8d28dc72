// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.NeoForgeEventHandler: only what WitcherWorld uses.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/** NeoForge's own game-bus listener: it adds the loot modifier manager to every data reload. */
public class NeoForgeEventHandler {
    /**
     * Never null here; NeoForge throws if asked before the first reload.
     */
    private static LootModifierManager lootModifierManager = new LootModifierManager();

    @SubscribeEvent
    public void resourceReloadListeners(AddReloadListenerEvent event) {
        event.addListener(lootModifierManager = new LootModifierManager());
    }

    /** The manager of the last reload (an empty one before any). */
    public static LootModifierManager getLootModifierManager() {
        return lootModifierManager;
    }
}
