// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class NoneFeatureConfiguration implements FeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
    public static final Codec<NoneFeatureConfiguration> CODEC = Codec.BOOL.optionalFieldOf("none", false).codec().xmap(b -> INSTANCE, c -> false);
}
