/*
 * Jigsaw structure for the barricades. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered BARRICADES structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class Barricades extends WitcherJigsawStructure {
    public static final MapCodec<Barricades> CODEC = jigsawCodec(Barricades::new);

    public Barricades(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.BARRICADES.get();
    }
}
