// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.NeoForge: only what WitcherWorld uses.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    /** The game event bus; mod-bus events (IModBusEvent) are refused here, as in NeoForge. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
            .classChecker(eventType -> {
                if (IModBusEvent.class.isAssignableFrom(eventType)) {
                    throw new IllegalArgumentException(eventType + " is a mod bus event and cannot be used on the game bus");
                }
            })
            .build();
}
