/*
 * Holds the rifts loaded by the reload listener and answers which one, if any, covers a biome. A
 * rift covers a biome when any entry of its biome list matches the holder.
 */
package com.pelvitix.witcherworld.common.world.rift;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class BiomeRiftManager {
    /**
     * Replaced wholesale on each reload; the key is the rift's own biome list.
     */
    public static Map<List<RiftRaid.ResourceOrTag>, RiftRaid.BiomeRift> LOADED = new HashMap<>();

    public static boolean isRiftForBiomeLoaded(Holder<Biome> biomeHolder) {
        return LOADED.values().stream().anyMatch(biomeRift -> {
            for (RiftRaid.ResourceOrTag resourceOrTag : biomeRift.biomes()) {
                if (resourceOrTag.matches(biomeHolder)) {
                    return true;
                }

            }
            return false;
        });
    }

    /**
     * HashMap iteration order is unspecified, so when several rifts match one biome the one
     * returned is not fixed; empty Optional when none matches.
     */
    public static Optional<RiftRaid.BiomeRift> getRiftForBiome(Holder<Biome> biomeHolder) {
        return LOADED.values().stream().filter(biomeRift -> {
            for (RiftRaid.ResourceOrTag resourceOrTag : biomeRift.biomes()) {
                if (resourceOrTag.matches(biomeHolder)) {
                    return true;
                }
            }
            return false;
        }).findFirst();


    }
}
