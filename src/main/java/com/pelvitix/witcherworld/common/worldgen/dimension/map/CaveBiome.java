/*
 * Describes one cave biome by its key, a temperature and humidity pair, a Y range and the terrain
 * layers it uses. The short constructor defaults to the full Y range and stone layers, and FromTo
 * holds a min and max Y pair with three shared presets.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class CaveBiome {
    private final ResourceKey<Biome> biomeKey;

    private final float temperature;
    private final float humidity;

    private final FromTo y_bounds;

    private final TerrainLayers layers;

    public CaveBiome(ResourceKey<Biome> biomeKey, float temperature, float humidity) {
        this.biomeKey = biomeKey;
        this.temperature = temperature;
        this.humidity = humidity;
        this.y_bounds = FromTo.ALL;
        this.layers = MapData.Layers.stone;
    }

    public CaveBiome(ResourceKey<Biome> biomeKey, float temperature, float humidity, FromTo fromTo, TerrainLayers layers) {
        this.biomeKey = biomeKey;
        this.temperature = temperature;
        this.humidity = humidity;
        this.y_bounds = fromTo;
        this.layers = layers;
    }

    public ResourceKey<Biome> getBiomeKey() {
        return biomeKey;
    }

    public TerrainLayers getLayers() {
        return layers;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public FromTo getYBounds() {
        return y_bounds;
    }


    /**
     * Bounds are stored as given, and nothing checks that minY is not above maxY.
     */
    public static class FromTo {

        /**
         * ALL spans -64 to 384, POSITIVE starts at 0 and NEGATIVE ends at -1, so the last two do
         * not overlap.
         */
        public static final FromTo ALL = FromTo.of(-64,384);
        public static final FromTo POSITIVE = FromTo.of(0,384);
        public static final FromTo NEGATIVE = FromTo.of(-64,-1);


        public final int maxY;
        public final int minY;
        public  FromTo(int minY, int maxY){
            this.maxY = maxY;
            this.minY = minY;
        }
        public static FromTo of(int minY, int maxY){
            return new FromTo(minY, maxY);
        }
    }
}
