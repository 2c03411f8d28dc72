/*
 * Binds the shared jigsaw structure behaviour to the Velen village structure type; nothing besides
 * type() is overridden.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class VelenVillage extends WitcherJigsawStructure {
    /**
     * Codec read from the structure JSON, with the same fields as the sibling structures.
     */
    public static final MapCodec<VelenVillage> CODEC = jigsawCodec(VelenVillage::new);

    public VelenVillage(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.VELEN_VILLAGE.get();
    }
}
