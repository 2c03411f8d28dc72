// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.Biome: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    public static final Codec<Holder<Biome>> CODEC = ResourceLocation.CODEC.xmap(
            id -> Holder.Reference.createStandAlone(ResourceKey.create(Registries.BIOME, id), (Biome) null),
            holder -> holder.unwrapKey().orElseThrow().location());

    public Biome() {
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }
}
