package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Questa classe rappresenta lo standard da rispettare per la generazione dei biomi di un dato bioma
 * La classe serve per definire le variabili che definiscono la generazione di un bioma
 */
public class BiomeGenData {

    /**
     * Higher noise scale gives rougher, higher terrain; lower gives smoother terrain.
     */
    private double noiseScale; //Più la scala di rumore è bassa più è smooth il terreno
                               //Più la scala di rumore è alta, più è alto e spigoloso il terreno

    private double heightScale; //Varia l'altezza del bioma, da negativa (conca) a 0 (neutro) a positiva (rilievi)
    private float blendFactor = 0.5f; //Più il fattore di blending è alto, più il bioma si mescola con quelli confinanti

    private Map<ResourceKey<Biome>, Float> blendingToBiome = new HashMap<ResourceKey<Biome>, Float>(); //Bioma > Fattore di blending

    public BiomeGenData(){}

    /**
     * Copy constructor: the blendingToBiome map is shared, not copied, so every copy sees the same
     * per-biome entries.
     */
    public BiomeGenData(BiomeGenData other){
        this.noiseScale = other.noiseScale;
        this.heightScale = other.heightScale;
        this.blendFactor = other.blendFactor;
        this.blendingToBiome = other.blendingToBiome;
    }

    /**
     * The with* methods return a changed copy and leave the original unchanged, apart from that
     * shared map.
     */
    public BiomeGenData withNoiseScale(double scale){
        BiomeGenData clone = new BiomeGenData(this);
        clone.noiseScale = scale;
        return clone;
    }

    public BiomeGenData withBlendFactor(float blendFactor){
        BiomeGenData clone = new BiomeGenData(this);
        clone.blendFactor = blendFactor;
        return clone;
    }

    /**
     * The entry goes into the shared map, so it also shows up in this object and in every copy;
     * putIfAbsent keeps the first value given for a biome.
     */
    public BiomeGenData withBlendFactorToBiome(ResourceKey<Biome> resourceKey, float blendFactor){
        BiomeGenData clone = new BiomeGenData(this);
        blendingToBiome.putIfAbsent(resourceKey, blendFactor);
        return clone;
    }

    public BiomeGenData withHeightScale(double scale){
        BiomeGenData clone = new BiomeGenData(this);
        clone.heightScale = scale;
        return clone;
    }


    public double getNoiseScale() {
        return noiseScale;
    }

    public double getHeightScale() {
        return heightScale;
    }

    public float getBlendFactor() {
        return blendFactor;
    }

    public Map<ResourceKey<Biome>, Float> getBlendingToBiome() {
        return blendingToBiome;
    }
}
