package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.awt.image.BufferedImage;

public class HeightmapNormalizer {

    // Valori di riferimento, aggiornati da initializeFromImage
    public static double MIN_HEIGHT = 0.0;
    public static double MAX_HEIGHT = 1.0;

    /**
     * Reads the height scale, not the biome height, of every registered colour in the image. An
     * image with no registered colour leaves min at Double.MAX_VALUE and max at -Double.MAX_VALUE.
     */
    public static void initializeFromImage(BufferedImage baseImage) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;

        int width = baseImage.getWidth();
        int height = baseImage.getHeight();

        // 1. Scansiona l'immagine per trovare i valori estremi reali basandosi sui BIOMI definiti
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Ignoriamo la trasparenza
                int rgb = baseImage.getRGB(x, y) & 0xFFFFFF;

                // Troviamo il bioma che corrisponde a questo colore
                MapImageBiome biome = MapBiomeRegistryPool.getByColor(rgb);

                if (biome != null) {
                    BiomeGenData config = biome.getBiomeData();

                    if (config != null) {
                        double h = config.getHeightScale();

                        min = Math.min(min, h);
                        max = Math.max(max, h);
                    }
                }
            }
        }

        // Se tutti i biomi hanno la stessa altezza, evitiamo un intervallo nullo
        if (min == max) {
            // Widens a zero-width range to width 1 so later division by MAX-MIN stays finite.
            max += 1.0;
        }

        // Aggiorniamo i valori globali
        MIN_HEIGHT = min;
        MAX_HEIGHT = max;

    }




}
