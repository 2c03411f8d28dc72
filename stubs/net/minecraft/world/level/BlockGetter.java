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

    /** Walks the blocks the segment crosses; the first that is neither air nor fluid is hit on the face it enters. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 d = context.getTo().subtract(from);
        Direction nearest = Direction.UP;
        double best = Double.NEGATIVE_INFINITY;
        for (Direction dir : Direction.values()) {
            double dot = d.x * dir.getNormal().getX() + d.y * dir.getNormal().getY() + d.z * dir.getNormal().getZ();
            if (dot > best) {
                best = dot;
                nearest = dir;
            }
        }
        double[] start = {from.x, from.y, from.z};
        double[] delta = {d.x, d.y, d.z};
        int[] cell = new int[3];
        double[] next = new double[3];
        double[] step = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(start[a]);
            step[a] = delta[a] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(delta[a]);
            next[a] = delta[a] > 0 ? (cell[a] + 1 - start[a]) * step[a] : delta[a] < 0 ? (start[a] - cell[a]) * step[a] : Double.POSITIVE_INFINITY;
        }
        double t = 0;
        Direction face = nearest.getOpposite();
        while (t <= 1) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState state = getBlockState(pos);
            // Any block that is neither air nor fluid counts as a full cube and the context's
            // block and fluid modes are ignored, unlike Minecraft, which clips against the chosen
            // shapes.
            if (!state.isAir() && state.getFluidState().isEmpty()) {
                return new BlockHitResult(from.add(d.scale(t)), face, pos, false);
            }
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[a];
            next[a] += step[a];
            cell[a] += delta[a] > 0 ? 1 : -1;
            face = a == 0 ? (delta[a] > 0 ? Direction.WEST : Direction.EAST) : a == 1 ? (delta[a] > 0 ? Direction.DOWN : Direction.UP) : (delta[a] > 0 ? Direction.NORTH : Direction.SOUTH);
        }
        // The miss face follows the travel direction, while Minecraft gives the face nearest to
        // from minus to.
        return BlockHitResult.miss(context.getTo(), nearest, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }
}
