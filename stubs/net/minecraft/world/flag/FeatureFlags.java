// Stand-in for Minecraft 1.21.1 net.minecraft.world.flag.FeatureFlags: only what WitcherWorld uses.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();

    private FeatureFlags() {}
}
