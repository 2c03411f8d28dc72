/*
 * Jigsaw structure for the goblin house. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered GOBLIN_HOUSE structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class GoblinHouse extends WitcherJigsawStructure {
    public static final MapCodec<GoblinHouse> CODEC = jigsawCodec(GoblinHouse::new);

    public GoblinHouse(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.GOBLIN_HOUSE.get();
    }
}
