// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.SpawnPlacementTypes: only what WitcherWorld uses.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    // Where a mob may stand is decided by the game's block checks, which the stand-in does not run.
    SpawnPlacementType ON_GROUND = (level, pos, type) -> false;
}
