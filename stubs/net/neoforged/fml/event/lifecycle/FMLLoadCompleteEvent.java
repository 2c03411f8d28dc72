// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent: only what WitcherWorld uses.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
    public FMLLoadCompleteEvent(ModContainer container) {
        super(container);
    }
}
