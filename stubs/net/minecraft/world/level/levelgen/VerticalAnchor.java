// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.VerticalAnchor: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

/**
 * This stub has absolute anchors only. Minecraft also has above_bottom and below_top.
 */
public interface VerticalAnchor {
    /** An absolute anchor, written as {"absolute": y}. */
    Codec<VerticalAnchor> CODEC = Codec.INT.fieldOf("absolute").codec().xmap(VerticalAnchor::absolute, anchor -> ((Absolute) anchor).y());

    static VerticalAnchor absolute(int y) {
        return new Absolute(y);
    }

    int resolveY(WorldGenerationContext context);

    record Absolute(int y) implements VerticalAnchor {
        @Override
        public int resolveY(WorldGenerationContext context) {
            return y;
        }
    }
}
