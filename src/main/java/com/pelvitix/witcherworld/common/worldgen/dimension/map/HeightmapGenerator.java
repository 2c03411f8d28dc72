package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class HeightmapGenerator {

    /**
     * Crea una mappa dati interpolata da una mappa di biomi colorati.
     * Definizioni dei canali:
     * Colore = Bioma
     * R = Altezza del bioma
     * G = Height Scale
     * B = Noise Scale
     *
     * @param baseBiomeMap La mappa colorata dei biomi di partenza.
     * @param blurRadius La distanza di interpolazione dei valori di altezza (in pixel).
     * @return Una nuova immagine RGB dove ogni pixel rappresenta il biome data interpolato
     */
    public static BufferedImage createInterpolatedDataMap(BufferedImage baseBiomeMap, int blurRadius) {
        int width = baseBiomeMap.getWidth();
        int height = baseBiomeMap.getHeight();
        BufferedImage interpolatedDataMap = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int centerRgb = baseBiomeMap.getRGB(x, y) & 0xFFFFFF;
                MapImageBiome centerBiome = MapBiomeRegistryPool.getByColor(centerRgb);

                if (centerBiome != null) {
                    // 1. COLORE BASE (Il "FONDAMENTO")
                    // Se il pixel è certo al 100% (pixel centrale), usiamo 100% di questo bioma.
                    float heightCenter = centerBiome.getHeight();
                    float blendCenter = centerBiome.getBiomeData().getBlendFactor();

                    // Converti altezza -100/300 in colore 0/255 (per R)
                    int baseR = (int) (255 * ((heightCenter - (-100.0f)) / 400.0f));
                    // Height scale 0..300 and noise scale 0..0.1 map to 0..255; values outside
                    // those ranges are clamped later.
                    int baseG = (int) (255 * (centerBiome.getBiomeData().getHeightScale() / 300.0));
                    int baseB = (int) (255 * (centerBiome.getBiomeData().getNoiseScale() / 0.1));

                    float totalR = 0, totalG = 0, totalB = 0, totalWeight = 0;

                    // Raggio di ricerca dinamico per i vicini
                    int blurReach = blurRadius + (int)(blurRadius * blendCenter * 2.0f);

                    // Ciclo nei vicini
                    for (int dx = -blurReach; dx <= blurReach; dx++) {
                        for (int dy = -blurReach; dy <= blurReach; dy++) {
                            int nx = x + dx;
                            int ny = y + dy;

                            if (nx >= 0 && ny >= 0 && nx < width && ny < height) {
                                int neighborRgb = baseBiomeMap.getRGB(nx, ny) & 0xFFFFFF;
                                MapImageBiome neighborBiome = MapBiomeRegistryPool.getByColor(neighborRgb);

                                if (neighborBiome != null) {
                                    float heightNeighbor = neighborBiome.getHeight();
                                    float blendNeighbor = neighborBiome.getBiomeData().getBlendFactor();

                                    // Calcolo peso per distanza
                                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                                    // Weight falls linearly to 0 at the reach distance, so the
                                    // corners of the square are left out. With blendCenter = 0 and
                                    // blurRadius = 0 the reach is 0 and 0/0 gives NaN.
                                    float blurFalloff = Math.max(0, 1.0f - distance / blurReach);
                                    float specificBlend = getSpecificBlendFactor(centerBiome, neighborBiome);

                                    // Peso base del vicino modulato dalla sua distanza
                                    float baseWeight = specificBlend * blurFalloff;

                                    // 2. LOGICA DI "FORMA BIOMA" (priorità orografica)
                                    // Se stiamo guardando un pixel di un bioma vicino che è più basso di quello centrale...
                                    // ...lo facciamo "pesare" più del normale per permettere la creazione di vallate/ombre.
                                    if (neighborRgb != centerRgb && heightNeighbor < heightCenter) {
                                        // Aggiungiamo un bonus indipendentemente dal blendFactor del pixel per forzare la differenza
                                        float shadowStrength = (heightCenter - heightNeighbor) / 400.0f; // Normalizzato 0-1
                                        shadowStrength *= 0.5f; // Quanto vuoi che sia l'effetto ombra

                                        // Il peso finale del vicino deve dipendere anche dal blendNeighbor
                                        // per evitare che un pixel 100% bioma si mescoli.
                                        baseWeight += shadowStrength * blendNeighbor;
                                    }

                                    if (baseWeight <= 0) continue;

                                    // Accumulo colori (usando 0-255)
                                    int r_neighbor = (int) (255 * ((heightNeighbor - (-100.0f)) / 400.0f));
                                    int g_neighbor = (int) (255 * (neighborBiome.getBiomeData().getHeightScale() / 300.0));
                                    int b_neighbor = (int) (255 * (neighborBiome.getBiomeData().getNoiseScale() / 0.1));

                                    totalR += r_neighbor * baseWeight;
                                    totalG += g_neighbor * baseWeight;
                                    totalB += b_neighbor * baseWeight;
                                    totalWeight += baseWeight;
                                }
                            }
                        }
                    }

                    // 3. INTERPOLAZIONE FINALE
                    // Il blendFactor del pixel decide quanto il bioma sovrascrive i vicini
                    float blendFinal = Math.max(0.1f, blendCenter);

                    int r, g, b;
                    if (totalWeight > 0) {
                        float avgR = totalR / totalWeight;
                        float avgG = totalG / totalWeight;
                        float avgB = totalB / totalWeight;

                        // Interpolazione lineare fra fondamento e media vicini
                        r = (int)((1.0f - blendFinal) * baseR + blendFinal * avgR);
                        g = (int)((1.0f - blendFinal) * baseG + blendFinal * avgG);
                        b = (int)((1.0f - blendFinal) * baseB + blendFinal * avgB);
                    } else {
                        r = baseR;
                        g = baseG;
                        b = baseB;
                    }

                    Color finalColor = new Color(
                            Math.max(0, Math.min(255, r)),
                            Math.max(0, Math.min(255, g)),
                            Math.max(0, Math.min(255, b))
                    );

                    interpolatedDataMap.setRGB(x, y, finalColor.getRGB());
                }
            }
        }

        return interpolatedDataMap;
    }

    /**
     * Calcola il peso di blending tra due biomi.
     * - Per ciascun bioma si usa la preferenza definita per l'altro, altrimenti il suo blendFactor; vince il valore più alto.
     * - Senza chiavi di bioma, si usa il blendFactor standard (Max tra i due).
     */
    public static float getSpecificBlendFactor(MapImageBiome centerBiome, MapImageBiome neighborBiome) {
        if (centerBiome == null || neighborBiome == null) return 0.5f;

        BiomeGenData centerData = centerBiome.getBiomeData();
        BiomeGenData neighborData = neighborBiome.getBiomeData();

        if (centerData == null || neighborData == null) return 0.5f;

        ResourceKey<Biome> centerKey = centerBiome.getBiomeKey();
        ResourceKey<Biome> neighborKey = neighborBiome.getBiomeKey();

        if (centerKey == null || neighborKey == null) return Math.max(centerData.getBlendFactor(), neighborData.getBlendFactor());

        // Recupera la preferenza definita (usiamo getOrDefault per coprire il caso mappa vuota)
        float pointsToNeighbor = centerData.getBlendingToBiome().getOrDefault(neighborKey, centerData.getBlendFactor());
        float pointsFromToCenter = neighborData.getBlendingToBiome().getOrDefault(centerKey, neighborData.getBlendFactor());

        // Prendiamo il valore più alto: se uno dei due "vuole" molto l'altro, condividono il terreno.
        return Math.max(pointsToNeighbor, pointsFromToCenter);
    }

}
