// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.event.lifecycle.FMLClientSetupEvent: only what WitcherWorld uses.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container) {
        super(container);
    }
}
