// Stand-in for Minecraft 1.21.1 net.minecraft.world.flag.FeatureFlagRegistry: only what WitcherWorld uses.
package net.minecraft.world.flag;

public final class FeatureFlagRegistry {
    FeatureFlagRegistry() {}

    /**
     * Always empty, unlike Minecraft.
     */
    public FeatureFlagSet allFlags() { return FeatureFlagSet.EMPTY; }
}
