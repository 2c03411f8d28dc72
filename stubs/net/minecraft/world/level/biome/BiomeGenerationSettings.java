// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.BiomeGenerationSettings: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Keeps placed features only: the codec has no "carvers" field, unlike the game's, which also
 * codes carvers per carving step, and the builder offers no way to add a carver.
 */
public class BiomeGenerationSettings {
    /** "features": one list of placed features (by id) per generation step, in step order. */
    public static final MapCodec<BiomeGenerationSettings> CODEC = PlacedFeature.CODEC.listOf().listOf().fieldOf("features").xmap(BiomeGenerationSettings::fromSteps, BiomeGenerationSettings::toSteps);

    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features;

    BiomeGenerationSettings(Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features) {
        this.features = features;
    }

    public List<Holder<PlacedFeature>> features(GenerationStep.Decoration step) {
        return features.getOrDefault(step, List.of());
    }

    private static BiomeGenerationSettings fromSteps(List<List<Holder<PlacedFeature>>> steps) {
        Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
        for (int i = 0; i < steps.size() && i < GenerationStep.Decoration.values().length; i++) {
            if (!steps.get(i).isEmpty()) {
                features.put(GenerationStep.Decoration.values()[i], List.copyOf(steps.get(i)));
            }
        }
        return new BiomeGenerationSettings(features);
    }

    private List<List<Holder<PlacedFeature>>> toSteps() {
        List<List<Holder<PlacedFeature>>> steps = new ArrayList<>();
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            steps.add(features(step));
        }
        while (!steps.isEmpty() && steps.getLast().isEmpty()) {
            steps.removeLast();
        }
        return steps;
    }

    public static class Builder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;
        private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        public Builder addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            return addFeature(step, placedFeatures.getOrThrow(feature));
        }

        public Builder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
            return this;
        }

        public BiomeGenerationSettings build() {
            Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> copy = new EnumMap<>(GenerationStep.Decoration.class);
            features.forEach((k, v) -> copy.put(k, List.copyOf(v)));
            return new BiomeGenerationSettings(copy);
        }
    }
}
