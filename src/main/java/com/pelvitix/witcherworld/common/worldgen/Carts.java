/*
 * Jigsaw structure for the carts. Its codec builds it from structure and jigsaw settings through
 * jigsawCodec, and type links it back to the registered CARTS structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class Carts extends WitcherJigsawStructure {
    public static final MapCodec<Carts> CODEC = jigsawCodec(Carts::new);

    public Carts(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.CARTS.get();
    }
}
