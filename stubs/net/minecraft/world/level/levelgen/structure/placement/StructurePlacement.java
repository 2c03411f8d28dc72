// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.StructurePlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.placement;

public abstract class StructurePlacement {
    public abstract StructurePlacementType<?> type();
}
