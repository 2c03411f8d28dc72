/*
 * Defines twelve world regions, each a string id tied to one or more biome keys, and builds the
 * starting reputation table between those ids. The Region constants and getAllRegions give the
 * regions in one fixed order. getDefaultReputations keys its table by its own hard-coded list of
 * the same id strings, so a region id and its entry in that list must stay identical for lookups
 * by id to match.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class FactionRegistry {

    /**
     * Pairs a region id with the biomes that count as that region; Set.of throws when the class
     * initializes if a biome key is repeated within one region.
     */
    public record Region(String id, Set<ResourceKey<Biome>> biomes) {}

    public static final Region REDANIA = new Region("redania", Set.of(WitcherBiomes.REDANIA));
    public static final Region LYRIA_RIVIA = new Region("lyria_rivia", Set.of(WitcherBiomes.LYRIA_RIVIA));

    public static final Region KAEDWEN = new Region("kaedwen", Set.of(WitcherBiomes.KAEDWEN));
    public static final Region AEDIRN = new Region("aedirn", Set.of(WitcherBiomes.AEDIRN));
    public static final Region NILFGAARD = new Region("nilfgaard", Set.of(WitcherBiomes.NILFGAARD));
    public static final Region CIDARIS = new Region("cidaris", Set.of(WitcherBiomes.CIDARIS));
    public static final Region BROKYLON = new Region("brokylon", Set.of(WitcherBiomes.BROKYLON));
    public static final Region VERDEN = new Region("verden", Set.of(WitcherBiomes.VERDEN));
    public static final Region KERACK = new Region("kerack", Set.of(WitcherBiomes.KERACK));

    public static final Region SKELLIGE = new Region("skellige", Set.of(

            WitcherBiomes.SKELLIGE,
            WitcherBiomes.SKELLIGE_MOUNTAINS,
            WitcherBiomes.SKELLIGE_BEACH,
            WitcherBiomes.SKELLIGE_MOUNTAINS_SLOPE,
            WitcherBiomes.SKELLIGE_MOUNTAINS_PEAKS,
            WitcherBiomes.SKELLIGE_MOUNTAINS_TOP
    ));


    public static final Region CINTRA = new Region("cintra", Set.of(WitcherBiomes.CINTRA));

    public static final Region TEMERIA = new Region("temeria", Set.of(
            WitcherBiomes.TEMERIA,
            WitcherBiomes.VELEN_PLAINS,
            WitcherBiomes.VELEN_FOREST,
            WitcherBiomes.VELEN_SWAMP,
            WitcherBiomes.VELEN_SWAMP_SURROUND
    ));

    /**
     * Builds a fresh nested map on each call, so callers may change it freely. The outer key is
     * the faction holding the opinion and the inner key is the faction being rated. Every pair
     * starts at 0, including a faction with itself, so the 12 ids give 144 entries.
     */
    public static Map<String, Map<String, Integer>> getDefaultReputations() {
        List<String> factions = List.of(
                "redania", "lyria_rivia",
                "kaedwen", "aedirn", "nilfgaard", "cidaris", "brokylon", "verden", "kerack",
                "skellige", "cintra", "temeria"
        );

        Map<String, Map<String, Integer>> reputations = new HashMap<>();
        for (String faction1 : factions) {
            Map<String, Integer> innerMap = new HashMap<>();
            for (String faction2 : factions) {
                innerMap.put(faction2, 0);
            }
            reputations.put(faction1, innerMap);
        }

        // These overrides go one way only: brokylon rates aedirn at 50, but aedirn's entry for
        // brokylon stays 0. Both outer keys must appear in the list above, or get returns null and
        // put throws.
        reputations.get("brokylon").put("aedirn", 50);
        reputations.get("nilfgaard").put("aedirn", -50);

        return reputations;
    }

    public static List<Region> getAllRegions() {
        return List.of(
                REDANIA, LYRIA_RIVIA, KAEDWEN, AEDIRN, NILFGAARD,
                CIDARIS, BROKYLON, VERDEN, KERACK, SKELLIGE, CINTRA, TEMERIA
        );
    }
}
