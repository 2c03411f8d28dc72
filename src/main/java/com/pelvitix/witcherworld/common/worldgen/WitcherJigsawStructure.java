/*
 * A subclass passes jigsawCodec its constructor, and the codec decodes a JigsawSettings record
 * from the structure JSON and stores it in the jigsaw field. At generation time
 * findGenerationPoint reads only that record. It samples a start height, anchors the start at the
 * chunk's corner and hands every setting to JigsawPlacement.addPieces. It then returns that
 * method's optional stub unchanged.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

/**
 * Shared base of the mod's structures: each one is a jigsaw structure read from its structure
 * JSON (start pool, size, start height, optional heightmap projection, maximum distance from the
 * center), and the subclasses only name their StructureType.
 */
public abstract class WitcherJigsawStructure extends Structure {
    /**
     * Immutable once constructed; read both by the codec's getter when encoding and by
     * findGenerationPoint.
     */
    protected final JigsawSettings jigsaw;

    protected WitcherJigsawStructure(StructureSettings settings, JigsawSettings jigsaw) {
        super(settings);
        this.jigsaw = jigsaw;
    }

    /**
     * The codec of a subclass: the structure settings and the jigsaw fields side by side in the
     * same JSON object.
     */
    protected static <S extends WitcherJigsawStructure> MapCodec<S> jigsawCodec(BiFunction<StructureSettings, JigsawSettings, S> factory) {
        // The decoded StructureSettings and JigsawSettings are applied positionally, so the
        // factory must take them in that order, as each subclass constructor here does.
        return RecordCodecBuilder.<S>mapCodec(instance -> instance.group(
                settingsCodec(instance),
                JigsawSettings.CODEC.forGetter(structure -> structure.jigsaw)
        ).apply(instance, factory));
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        // The height provider is resolved against the chunk generator and height accessor, so
        // providers relative to the world's bottom or top sample within this dimension; an
        // absolute provider of 0 gives startY 0.
        int startY = this.jigsaw.startHeight().sample(context.random(), new WorldGenerationContext(context.chunkGenerator(), context.heightAccessor()));
        // Starts at the chunk's minimum corner: chunk (3, -2) gives block x 48, z -32.
        BlockPos startPos = new BlockPos(chunkPos.getMinBlockX(), startY, chunkPos.getMinBlockZ());
        // When project_start_to_heightmap is set, addPieces treats startY as an offset above that
        // heightmap's surface; PoolAliasLookup.EMPTY means start_pool is used without alias
        // substitution.
        return JigsawPlacement.addPieces(
                context,
                this.jigsaw.startPool(),
                this.jigsaw.startJigsawName(),
                this.jigsaw.size(),
                startPos,
                false,
                this.jigsaw.projectStartToHeightmap(),
                this.jigsaw.maxDistanceFromCenter(),
                PoolAliasLookup.EMPTY,
                this.jigsaw.dimensionPadding(),
                this.jigsaw.liquidSettings());
    }

    public record JigsawSettings(Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size,
                                 HeightProvider startHeight, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter,
                                 DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        /**
         * Decoding fails when size is outside 0 to 30 or max_distance_from_center is outside 1 to
         * 128. When absent, dimension_padding defaults to zero and liquid_settings to
         * waterlogging, and a missing start_jigsaw_name stays empty.
         */
        public static final MapCodec<JigsawSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter(JigsawSettings::startPool),
                ResourceLocation.CODEC.optionalFieldOf("start_jigsaw_name").forGetter(JigsawSettings::startJigsawName),
                Codec.intRange(0, 30).fieldOf("size").forGetter(JigsawSettings::size),
                HeightProvider.CODEC.fieldOf("start_height").forGetter(JigsawSettings::startHeight),
                Heightmap.Types.CODEC.optionalFieldOf("project_start_to_heightmap").forGetter(JigsawSettings::projectStartToHeightmap),
                Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(JigsawSettings::maxDistanceFromCenter),
                DimensionPadding.CODEC.optionalFieldOf("dimension_padding", DimensionPadding.ZERO).forGetter(JigsawSettings::dimensionPadding),
                LiquidSettings.CODEC.optionalFieldOf("liquid_settings", LiquidSettings.APPLY_WATERLOGGING).forGetter(JigsawSettings::liquidSettings)
        ).apply(instance, JigsawSettings::new));
    }
}
