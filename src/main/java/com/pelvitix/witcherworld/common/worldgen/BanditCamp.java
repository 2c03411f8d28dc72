/*
 * Jigsaw structure for the bandit camp. Its codec builds it from structure and jigsaw settings
 * through jigsawCodec, and type links it back to the registered BANDIT_CAMP structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class BanditCamp extends WitcherJigsawStructure {
    public static final MapCodec<BanditCamp> CODEC = jigsawCodec(BanditCamp::new);

    public BanditCamp(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.BANDIT_CAMP.get();
    }
}
