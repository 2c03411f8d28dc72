/*
 * Extends vanilla random spread placement with a second test. The codec decodes the shared
 * placement fields plus spacing, separation and spread type, then validates them. isPlacementChunk
 * accepts a chunk only when the vanilla grid picks it and isNearStructure, from
 * IWitcherDimensionStructure, reports nothing near the chunk's center.
 */
package com.pelvitix.witcherworld.common.worldgen;

import com.pelvitix.witcherworld.common.worldgen.generation.test.IWitcherDimensionStructure;
import com.pelvitix.witcherworld.core.registry.StructurePlacementTypeRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

/**
 * Vanilla random spread placement that also keeps clear of the hand-placed towns and cities of
 * WitcherDimensionStructureTracker: a chunk inside a town's range without structures is never a
 * placement chunk. Structure sets name it "witcherworld:witcher_random_spread", with the same
 * fields as "minecraft:random_spread".
 */
public class WitcherRandomSpread extends RandomSpreadStructurePlacement implements IWitcherDimensionStructure {
    /**
     * placementCodec supplies the fields common to all placements ahead of spacing, separation and
     * spread_type, which is the order the constructor takes them; validate runs after decoding.
     */
    public static final MapCodec<WitcherRandomSpread> CODEC = RecordCodecBuilder.<WitcherRandomSpread>mapCodec(instance ->
            placementCodec(instance).and(instance.group(
                    Codec.intRange(0, 4096).fieldOf("spacing").forGetter(WitcherRandomSpread::spacing),
                    Codec.intRange(0, 4096).fieldOf("separation").forGetter(WitcherRandomSpread::separation),
                    RandomSpreadType.CODEC.optionalFieldOf("spread_type", RandomSpreadType.LINEAR).forGetter(WitcherRandomSpread::spreadType)
            )).apply(instance, WitcherRandomSpread::new)
    ).validate(WitcherRandomSpread::validate);

    public WitcherRandomSpread(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt,
                               Optional<ExclusionZone> exclusionZone, int spacing, int separation, RandomSpreadType spreadType) {
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone, spacing, separation, spreadType);
    }

    private static DataResult<WitcherRandomSpread> validate(WitcherRandomSpread placement) {
        // Spacing must exceed separation: spacing 32 with separation 8 passes, while 8 with 8 or 4
        // with 8 gives an error result.
        return placement.spacing() <= placement.separation()
                ? DataResult.error(() -> "Spacing has to be larger than separation")
                : DataResult.success(placement);
    }

    @Override
    protected boolean isPlacementChunk(ChunkGeneratorStructureState structureState, int x, int z) {
        // The vanilla test runs first, so the nearness check is made only for chunks it already
        // accepts. The position is the chunk's center block: chunk (2, -1) gives x 40, z -8.
        return super.isPlacementChunk(structureState, x, z) && !this.isNearStructure(new BlockPos((x << 4) + 8, 0, (z << 4) + 8), 0);
    }

    @Override
    public StructurePlacementType<?> type() {
        return StructurePlacementTypeRegistry.WITCHER_RANDOM_SPREAD.get();
    }
}
