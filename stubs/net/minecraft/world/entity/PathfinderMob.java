// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.PathfinderMob: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float getWalkTargetValue(BlockPos pos) {
        return 0.0F;
    }
}
