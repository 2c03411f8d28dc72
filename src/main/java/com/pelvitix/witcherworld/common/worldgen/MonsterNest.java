/*
 * Gives the monster nest its own structure type, while JSON decoding and jigsaw piece placement
 * stay in WitcherJigsawStructure.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.structure.StructureType;

public class MonsterNest extends WitcherJigsawStructure {
    /**
     * Decodes the structure settings and the jigsaw fields, then calls the constructor below with
     * them.
     */
    public static final MapCodec<MonsterNest> CODEC = jigsawCodec(MonsterNest::new);

    public MonsterNest(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings, jigsaw);
    }

    @Override
    public StructureType<?> type() {
        return StructureRegistry.MONSTER_NEST.get();
    }
}
