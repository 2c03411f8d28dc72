// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.structures;

import com.mojang.datafixers.util.Pair;
import com.pelvitix.bjornlib.BjornLib;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

/**
 * Adds a house piece to the vanilla village house pools (minecraft:village/<biome>/houses): a rigid
 * legacy piece of the template, run through the empty processor list, with its weight.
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
        Holder<StructureProcessorList> processor = processors.getHolderOrThrow(ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.withDefaultNamespace("empty")));
        StructurePoolElement piece = StructurePoolElement.legacy(pieceId, processor).apply(StructureTemplatePool.Projection.RIGID);
        for (int i = 0; i < weight; i++) {
            pool.templates.add(piece);
        }
        pool.rawTemplates.add(Pair.of(piece, weight));
    }
}
