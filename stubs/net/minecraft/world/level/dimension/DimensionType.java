// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.dimension.DimensionType: only what WitcherWorld uses.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** The heights of a dimension (the other fields of a dimension type file are not kept here). */
public record DimensionType(int minY, int height, int logicalHeight, int monsterSpawnBlockLightLimit) {
    public static final DimensionType DEFAULT = new DimensionType(-64, 384, 384, 0);
    public static final Codec<DimensionType> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
            Codec.INT.fieldOf("height").forGetter(DimensionType::height),
            Codec.INT.fieldOf("logical_height").forGetter(DimensionType::logicalHeight),
            Codec.INT.fieldOf("monster_spawn_block_light_limit").forGetter(DimensionType::monsterSpawnBlockLightLimit)
    ).apply(i, DimensionType::new));
}
