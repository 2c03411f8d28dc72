/*
 * Jigsaw structure for the elder ruins. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered ELDER_RUINS structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class ElderRuins extends WitcherJigsawStructure {
    public static final MapCodec<ElderRuins> CODEC = jigsawCodec(ElderRuins::new);

    public ElderRuins(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.ELDER_RUINS.get();
    }
}
