// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.dimension.BuiltinDimensionTypes: only what WitcherWorld uses.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltinDimensionTypes {
    /**
     * Only END exists here; Minecraft also has OVERWORLD, NETHER and OVERWORLD_CAVES.
     */
    public static final ResourceKey<DimensionType> END = ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension_type")), ResourceLocation.withDefaultNamespace("the_end"));

    private BuiltinDimensionTypes() {
    }
}
