// Stand-in for Minecraft 1.21.1 net.minecraft.tags.FluidTags: only what WitcherWorld uses.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = TagKey.create(
            ResourceKey.<Fluid>createRegistryKey(ResourceLocation.withDefaultNamespace("fluid")), ResourceLocation.withDefaultNamespace("water"));

    private FluidTags() {
    }
}
