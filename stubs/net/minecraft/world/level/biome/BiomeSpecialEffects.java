// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.biome.BiomeSpecialEffects: only what WitcherWorld uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Only these four colours are coded; the game's codec also has optional foliage, grass, sound and
 * music fields.
 */
public class BiomeSpecialEffects {
    public static final Codec<BiomeSpecialEffects> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("fog_color").forGetter(e -> e.fogColor),
            Codec.INT.fieldOf("water_color").forGetter(e -> e.waterColor),
            Codec.INT.fieldOf("water_fog_color").forGetter(e -> e.waterFogColor),
            Codec.INT.fieldOf("sky_color").forGetter(e -> e.skyColor)
    ).apply(i, BiomeSpecialEffects::new));

    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;

    BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor) {
        this.fogColor = fogColor;
        this.waterColor = waterColor;
        this.waterFogColor = waterFogColor;
        this.skyColor = skyColor;
    }

    public static class Builder {
        private int fogColor;
        private int waterColor;
        private int waterFogColor;
        private int skyColor;

        public Builder fogColor(int fogColor) {
            this.fogColor = fogColor;
            return this;
        }

        public Builder waterColor(int waterColor) {
            this.waterColor = waterColor;
            return this;
        }

        public Builder waterFogColor(int waterFogColor) {
            this.waterFogColor = waterFogColor;
            return this;
        }

        public Builder skyColor(int skyColor) {
            this.skyColor = skyColor;
            return this;
        }

        /**
         * Unset colours become 0 here; the game throws instead.
         */
        public BiomeSpecialEffects build() {
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor);
        }
    }
}
