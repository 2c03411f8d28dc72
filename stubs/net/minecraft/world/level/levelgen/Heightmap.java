// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.Heightmap: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    private Heightmap() {
    }

    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(BlockState::blocksMotion),
        OCEAN_FLOOR(BlockState::blocksMotion),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.getFluidState().isEmpty()),
        /**
         * Leaves count here; Minecraft's predicate for this type leaves out leaves blocks.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> s.blocksMotion() || !s.getFluidState().isEmpty());

        public static final Codec<Types> CODEC = StringRepresentable.fromEnum(Types::values);
        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }

        @Override
        public String getSerializedName() {
            return name();
        }
    }
}
