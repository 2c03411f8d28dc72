/*
 * Jigsaw structure for the herbalist house. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered HERBALIST_HOUSE structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class HerbalistHouse extends WitcherJigsawStructure {
    public static final MapCodec<HerbalistHouse> CODEC = jigsawCodec(HerbalistHouse::new);

    public HerbalistHouse(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.HERBALIST_HOUSE.get();
    }
}
