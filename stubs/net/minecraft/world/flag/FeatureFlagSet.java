// Stand-in for Minecraft 1.21.1 net.minecraft.world.flag.FeatureFlagSet: only what WitcherWorld uses.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}
}
