// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.StructureType: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
