/*
 * Ordered list of layer entries, each a height bound and a block, built by chaining addLayer or
 * addLayers; entries keep insertion order with no sorting or checks.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;

public class TerrainLayers {
    private final List<LayerEntry> entries;

    public TerrainLayers() {
        this.entries = new ArrayList<>();
    }

    /**
     * Copies the list but shares the LayerEntry objects; their fields are final, so neither copy
     * can alter them.
     */
    public TerrainLayers(TerrainLayers source) {
        this.entries = new ArrayList<>(source.entries);
    }

    public TerrainLayers addLayer(int toHeight, Block blockType) {
        entries.add(new LayerEntry(toHeight, blockType));
        return this;
    }

    public TerrainLayers addLayers(List<LayerEntry> layers) {
        entries.addAll(layers);
        return this;
    }

    /**
     * Returns the live list, so callers can add or remove entries of this instance.
     */
    public List<LayerEntry> getEntries() {
        return entries;
    }

    /**
     * An inner, non-static class, so creating one outside this class needs an enclosing instance,
     * as in layers.new LayerEntry(h, b).
     */
    public class LayerEntry {
        public final int toHeight;
        public final Block block;

        public LayerEntry(int toHeight, Block block) {
            this.toHeight= toHeight;
            this.block = block;
        }
    }
}
