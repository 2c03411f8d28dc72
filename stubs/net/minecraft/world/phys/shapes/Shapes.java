// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.Shapes: only what WitcherWorld uses.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }

    /** Whether op leaves any space where the shapes overlap (the one op here is AND). */
    public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op) {
        for (AABB a : first.boxes()) for (AABB b : second.boxes()) if (a.intersects(b) && op.apply(true, true)) return true;
        return false;
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Swapped bounds are reordered here; the game throws when a min exceeds its max.
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
}
