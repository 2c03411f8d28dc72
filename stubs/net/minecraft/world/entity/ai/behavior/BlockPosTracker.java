// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.BlockPosTracker: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos pos;

    public BlockPosTracker(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public Vec3 currentPosition() {
        return Vec3.atCenterOf(pos);
    }

    @Override
    public BlockPos currentBlockPosition() {
        return pos;
    }
}
