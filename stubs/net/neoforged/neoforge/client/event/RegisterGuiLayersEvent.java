// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.event.RegisterGuiLayersEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        layers.put(id, layer);
    }

    /**
     * NeoForge puts this layer below all others; this stub appends it like registerAboveAll.
     */
    public void registerBelowAll(ResourceLocation id, LayeredDraw.Layer layer) {
        layers.put(id, layer);
    }

    public Map<ResourceLocation, LayeredDraw.Layer> getLayers() {
        return Collections.unmodifiableMap(layers);
    }
}
