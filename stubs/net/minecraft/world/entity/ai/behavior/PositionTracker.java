// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.PositionTracker: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface PositionTracker {
    Vec3 currentPosition();

    BlockPos currentBlockPosition();
}
