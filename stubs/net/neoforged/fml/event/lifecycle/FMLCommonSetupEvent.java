// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent: only what WitcherWorld uses.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container) {
        super(container);
    }
}
