// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.Climate: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

public class Climate {
    private Climate() {
    }

    public static final class Sampler {
    }
}
