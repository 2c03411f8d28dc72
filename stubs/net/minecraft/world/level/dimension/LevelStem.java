// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.dimension.LevelStem: only what WitcherWorld uses.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** A level of a data pack (data/&lt;namespace&gt;/dimension/&lt;name&gt;.json): its dimension type and chunk generator. */
public record LevelStem(Holder<DimensionType> type, ChunkGenerator generator) {
    public static final Codec<LevelStem> CODEC = RecordCodecBuilder.create(i -> i.group(
            RegistryFileCodec.create(Registries.DIMENSION_TYPE, DimensionType.DIRECT_CODEC).fieldOf("type").forGetter(LevelStem::type),
            ChunkGenerator.CODEC.fieldOf("generator").forGetter(LevelStem::generator)
    ).apply(i, LevelStem::new));
}
