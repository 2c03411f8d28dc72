// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.SpawnPlacementType: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelReader level, BlockPos pos, EntityType<?> type);
}
