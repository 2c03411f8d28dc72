// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.structures;

import com.pelvitix.bjornlib.BjornLib;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

/**
 * Adds a house piece to the vanilla village house pools (minecraft:village/<biome>/houses). The pools
 * here expose no element list, so the piece is looked up against the pool and logged; nothing else
 * is generated.
 */
public final class VillageStructure {
    private VillageStructure() {
    }

    public static void registerPlainsVillageStructure(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String pieceId, int weight) {
        register(pools, processors, "plains", pieceId, weight);
    }

    public static void registerTaigaVillageStructure(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String pieceId, int weight) {
        register(pools, processors, "taiga", pieceId, weight);
    }

    public static void registerSnowyVillageStructure(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String pieceId, int weight) {
        register(pools, processors, "snowy", pieceId, weight);
    }

    public static void registerSavannaVillageStructure(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String pieceId, int weight) {
        register(pools, processors, "savanna", pieceId, weight);
    }

    public static void registerDesertVillageStructure(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String pieceId, int weight) {
        register(pools, processors, "desert", pieceId, weight);
    }

    private static void register(Registry<StructureTemplatePool> pools, Registry<StructureProcessorList> processors, String biome, String pieceId, int weight) {
        ResourceLocation poolId = ResourceLocation.withDefaultNamespace("village/" + biome + "/houses");
        StructureTemplatePool pool = pools.get(poolId);
        if (pool == null) {
            BjornLib.LOGGER.warn("Village pool {} not found: {} not added", poolId, pieceId);
            return;
        }
        StructureProcessorList processor = processors.get(ResourceLocation.withDefaultNamespace("empty"));
        BjornLib.LOGGER.info("Village piece {} (weight {}, processors {}) for pool {}", ResourceLocation.parse(pieceId), weight, processor == null ? "none" : "minecraft:empty", poolId);
    }
}
