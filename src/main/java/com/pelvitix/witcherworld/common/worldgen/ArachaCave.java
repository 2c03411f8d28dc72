/*
 * Jigsaw structure for the aracha cave. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered ARACHA_CAVE structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class ArachaCave extends WitcherJigsawStructure {
    public static final MapCodec<ArachaCave> CODEC = jigsawCodec(ArachaCave::new);

    public ArachaCave(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.ARACHA_CAVE.get();
    }
}
