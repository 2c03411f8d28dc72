// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.Biome: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A biome decoded by CODEC here is an id bound to no biome value, whereas the game's codec looks
 * the id up in the biome registry or reads a biome written inline; DIRECT_CODEC also reads no
 * temperature_modifier.
 */
public class Biome {
    /** A biome named by its id (biomes themselves come from data packs). */
    public static final Codec<Holder<Biome>> CODEC = ResourceLocation.CODEC.xmap(
            id -> Holder.Reference.createStandAlone(ResourceKey.create(Registries.BIOME, id), (Biome) null),
            holder -> holder.unwrapKey().orElseThrow().location());

    /** A biome written out: climate, effects, mob spawns and generation settings. */
    public static final Codec<Biome> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.fieldOf("has_precipitation").forGetter(b -> b.hasPrecipitation),
            Codec.FLOAT.fieldOf("temperature").forGetter(b -> b.temperature),
            Codec.FLOAT.fieldOf("downfall").forGetter(b -> b.downfall),
            BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter(b -> b.specialEffects),
            MobSpawnSettings.CODEC.forGetter(b -> b.mobSettings),
            BiomeGenerationSettings.CODEC.forGetter(b -> b.generationSettings)
    ).apply(i, Biome::new));

    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final MobSpawnSettings mobSettings;
    private final BiomeGenerationSettings generationSettings;

    Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects specialEffects, MobSpawnSettings mobSettings, BiomeGenerationSettings generationSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.mobSettings = mobSettings;
        this.generationSettings = generationSettings;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public enum Precipitation {
        NONE,
        RAIN,
        SNOW
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature;
        private float downfall;
        private BiomeSpecialEffects specialEffects;
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public BiomeBuilder downfall(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects specialEffects) {
            this.specialEffects = specialEffects;
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        /**
         * Builds with whatever was set, nulls included, where the game throws if a required
         * setting is missing.
         */
        public Biome build() {
            return new Biome(hasPrecipitation, temperature, downfall, specialEffects, mobSpawnSettings, generationSettings);
        }
    }
}
