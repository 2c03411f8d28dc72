// Stand-in for Minecraft 1.21.1 net.minecraft.util.ParticleUtils: only what WitcherWorld uses.
package net.minecraft.util;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ParticleUtils {
    /** Client-side particle effect: nothing is drawn here. */
    public static void spawnParticlesOnBlockFace(Level level, BlockPos pos, ParticleOptions particle, IntProvider count,
                                                 Direction direction, Supplier<Vec3> speed, double spread) {
    }
}
