// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.network.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Mod bus: hands out a registrar per network version; the host lists the registrations afterwards. */
public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    private final Map<String, PayloadRegistrar> registrars = new LinkedHashMap<>();

    public RegisterPayloadHandlersEvent() {
    }

    public PayloadRegistrar registrar(String version) {
        return registrars.computeIfAbsent(version, PayloadRegistrar::new);
    }

    public List<PayloadRegistrar.Registration<?>> getRegistrations() {
        List<PayloadRegistrar.Registration<?>> all = new ArrayList<>();
        for (PayloadRegistrar registrar : registrars.values()) {
            all.addAll(registrar.getRegistrations());
        }
        return all;
    }
}
