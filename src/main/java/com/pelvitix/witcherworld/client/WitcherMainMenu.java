package com.pelvitix.witcherworld.client;

import net.minecraft.client.gui.screens.TitleScreen;

/**
 * The mod's title screen. ClientEvents swaps any vanilla title screen for this one, and the
 * subclass check there keeps it from being replaced again.
 */
public class WitcherMainMenu extends TitleScreen {
    /**
     * Keeps the vanilla title screen as it is; only the type differs.
     */
    public WitcherMainMenu() {
        super();
    }
}
