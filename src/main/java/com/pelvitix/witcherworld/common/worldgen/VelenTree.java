/*
 * Thin jigsaw structure: the inherited code samples the start height and places pieces from the
 * start pool, and this class names the registry entry for its type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class VelenTree extends WitcherJigsawStructure {
    public static final MapCodec<VelenTree> CODEC = jigsawCodec(VelenTree::new);

    public VelenTree(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.VELEN_TREE.get();
    }
}
