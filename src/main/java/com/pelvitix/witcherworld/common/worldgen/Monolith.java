/*
 * A jigsaw structure whose decoding and generation are all inherited; the class supplies only its
 * registered StructureType.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class Monolith extends WitcherJigsawStructure {
    /**
     * Built by the shared jigsaw codec, which hands the decoded settings to the two-argument
     * constructor.
     */
    public static final MapCodec<Monolith> CODEC = jigsawCodec(Monolith::new);

    public Monolith(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.MONOLITH.get();
    }
}
