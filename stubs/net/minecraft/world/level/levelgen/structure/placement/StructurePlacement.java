// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.StructurePlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public abstract class StructurePlacement {
    private final Vec3i locateOffset;
    private final FrequencyReductionMethod frequencyReductionMethod;
    private final float frequency;
    private final int salt;
    private final Optional<ExclusionZone> exclusionZone;

    protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt, Optional<ExclusionZone> exclusionZone) {
        this.locateOffset = locateOffset;
        this.frequencyReductionMethod = frequencyReductionMethod;
        this.frequency = frequency;
        this.salt = salt;
        this.exclusionZone = exclusionZone;
    }

    protected static <S extends StructurePlacement> Products.P5<RecordCodecBuilder.Mu<S>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>> placementCodec(RecordCodecBuilder.Instance<S> instance) {
        return instance.group(
                Vec3i.CODEC.optionalFieldOf("locate_offset", Vec3i.ZERO).forGetter(StructurePlacement::locateOffset),
                FrequencyReductionMethod.CODEC.optionalFieldOf("frequency_reduction_method", FrequencyReductionMethod.DEFAULT).forGetter(StructurePlacement::frequencyReductionMethod),
                Codec.FLOAT.optionalFieldOf("frequency", 1.0F).forGetter(StructurePlacement::frequency),
                Codec.INT.fieldOf("salt").forGetter(StructurePlacement::salt),
                ExclusionZone.CODEC.optionalFieldOf("exclusion_zone").forGetter(StructurePlacement::exclusionZone));
    }

    protected Vec3i locateOffset() {
        return locateOffset;
    }

    protected FrequencyReductionMethod frequencyReductionMethod() {
        return frequencyReductionMethod;
    }

    protected float frequency() {
        return frequency;
    }

    protected int salt() {
        return salt;
    }

    protected Optional<ExclusionZone> exclusionZone() {
        return exclusionZone;
    }

    /** Choosing the chunks of a structure is world generation, which does not run here: none is chosen. */
    protected boolean isPlacementChunk(ChunkGeneratorStructureState structureState, int chunkX, int chunkZ) {
        return false;
    }

    public abstract StructurePlacementType<?> type();

    /**
     * Only the names are kept here; in the game each method also carries the chance test that
     * thins placements by frequency.
     */
    public enum FrequencyReductionMethod implements StringRepresentable {
        DEFAULT,
        LEGACY_TYPE_1,
        LEGACY_TYPE_2,
        LEGACY_TYPE_3;

        public static final Codec<FrequencyReductionMethod> CODEC = StringRepresentable.fromEnum(FrequencyReductionMethod::values);

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Keeps this structure away from the structures of another set (named by its id). */
    public record ExclusionZone(ResourceLocation otherSet, int chunkCount) {
        /**
         * The game keeps the other set as a registry holder of a structure set; this stub keeps
         * only its bare id.
         */
        public static final Codec<ExclusionZone> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.CODEC.fieldOf("other_set").forGetter(ExclusionZone::otherSet),
                Codec.intRange(1, 16).fieldOf("chunk_count").forGetter(ExclusionZone::chunkCount)
        ).apply(i, ExclusionZone::new));
    }
}
