// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.core.Holder;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    private final Map<Item, IClientItemExtensions> items = new LinkedHashMap<>();

    @SafeVarargs
    public final void registerItem(IClientItemExtensions extensions, Holder<Item>... items) {
        // A repeated item overwrites its entry here; NeoForge throws instead.
        for (Holder<Item> item : items) this.items.put(item.value(), extensions);
    }

    public Map<Item, IClientItemExtensions> getItems() {
        return Collections.unmodifiableMap(items);
    }
}
