/*
 * A jigsaw structure subclass that differs from its siblings only in the StructureType returned by
 * type(); its pieces are laid out by the inherited findGenerationPoint.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class SmallAbandonedVillage extends WitcherJigsawStructure {
    /**
     * Shared jigsaw codec, building instances through the constructor reference.
     */
    public static final MapCodec<SmallAbandonedVillage> CODEC = jigsawCodec(SmallAbandonedVillage::new);

    public SmallAbandonedVillage(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.SMALL_ABANDONED_VILLAGE.get();
    }
}
