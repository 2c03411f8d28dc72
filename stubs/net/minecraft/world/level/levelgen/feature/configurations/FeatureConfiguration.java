// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
    NoneFeatureConfiguration NONE = NoneFeatureConfiguration.INSTANCE;
}
