/*
 * Has no behaviour of its own: generation and decoding come from WitcherJigsawStructure, and
 * type() ties instances to the place-of-power structure type.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class PlaceOfPower extends WitcherJigsawStructure {
    /**
     * The shared codec passes the settings and the jigsaw fields to the constructor in that order.
     */
    public static final MapCodec<PlaceOfPower> CODEC = jigsawCodec(PlaceOfPower::new);

    public PlaceOfPower(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.PLACE_OF_POWER.get();
    }
}
