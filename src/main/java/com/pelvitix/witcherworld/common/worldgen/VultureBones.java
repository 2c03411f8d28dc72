/*
 * Another subclass of WitcherJigsawStructure whose only logic of its own is returning the
 * vulture-bones StructureType from the registry.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class VultureBones extends WitcherJigsawStructure {
    /**
     * Uses jigsawCodec, so its JSON takes the vanilla structure settings beside the jigsaw fields.
     */
    public static final MapCodec<VultureBones> CODEC = jigsawCodec(VultureBones::new);

    public VultureBones(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.VULTURE_BONES.get();
    }
}
