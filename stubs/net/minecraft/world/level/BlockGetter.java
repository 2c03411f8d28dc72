// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.BlockGetter: only what WitcherWorld uses.
package net.minecraft.world.level;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    default FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    default Stream<BlockState> getBlockStates(AABB area) {
        return BlockPos.betweenClosedStream((int) Math.floor(area.minX), (int) Math.floor(area.minY), (int) Math.floor(area.minZ),
                (int) Math.floor(area.maxX), (int) Math.floor(area.maxY), (int) Math.floor(area.maxZ)).map(this::getBlockState);
    }

    default BlockHitResult clip(ClipContext context) {
        Vec3 d = context.getTo().subtract(context.getFrom());
        Direction nearest = Direction.UP;
        double best = Double.NEGATIVE_INFINITY;
        for (Direction dir : Direction.values()) {
            double dot = d.x * dir.getNormal().getX() + d.y * dir.getNormal().getY() + d.z * dir.getNormal().getZ();
            if (dot > best) {
                best = dot;
                nearest = dir;
            }
        }
        return BlockHitResult.miss(context.getTo(), nearest, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }
}
