// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Mod bus: posted for each creative tab while its contents are built. */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    public BuildCreativeModeTabContentsEvent() {
    }
}
