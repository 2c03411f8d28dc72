// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.MapCodec;

@FunctionalInterface
public interface StructurePlacementType<SP extends StructurePlacement> {
    StructurePlacementType<RandomSpreadStructurePlacement> RANDOM_SPREAD = () -> RandomSpreadStructurePlacement.CODEC;

    MapCodec<SP> codec();
}
