/*
 * Stages the world map data on disk under a per-version folder and serves it back as images.
 * findAndUnzip extracts a bundled archive from the classpath, and copyImageToDataFolder writes
 * map.png and paths.png and has MapManager cut them into sector tiles and height tiles. The
 * getters then read those files lazily. Sector and height tiles live in two concurrent caches
 * keyed by file name, which SectorCacheManager prunes from outside. load builds client textures
 * from the same two pictures through the game's resource manager, and all paths are fixed at class
 * initialisation from the installed mod's version string.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import com.pelvitix.witcherworld.WitcherWorld;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public class MapLoader {

    public static final String BASE_PATH = "data/";
    public static final String MODULE_ROOT = BASE_PATH + "witcher_map/";
    /**
     * Read once when the class initialises. It makes DATA_FOLDER data/witcher_map/<version>, so a
     * new mod version works in a fresh folder, and nothing here removes older ones.
     */
    public static final String DATA_VERSION = ModList.get().getModContainerById("witcherworld").get().getModInfo().getVersion().toString();
    public static final String DATA_FOLDER = String.format("%s%s", MODULE_ROOT, DATA_VERSION);
    /**
     * Classpath location of the prepacked archive for this version, looked up by findAndUnzip.
     */
    public static final String ZIP_FOLDER = String.format("assets/%s/textures/map/%s.zip", "witcherworld", DATA_VERSION);
    public static final String MAP_TEXTURE = String.format("assets/%s/textures/map.png", "witcherworld");
    public static final String PATHS_TEXTURE = String.format("assets/%s/textures/paths.png", "witcherworld");
    /**
     * Sector tiles keyed by file name, such as sector_3_7.png. getSectorImage adds entries;
     * releaseSectorImage and the periodic sweep in SectorCacheManager drop them.
     */
    public static ConcurrentHashMap<String, BufferedImage> cache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, BufferedImage> heightCache = new ConcurrentHashMap<>();
    /**
     * Filled lazily by getImage and getPathsImage, then kept for the life of the process.
     */
    public static BufferedImage mapImage;
    public static BufferedImage pathsImage;
    /**
     * Set only by load, and null until it succeeds.
     */
    private static ResourceLocation texture;
    private static NativeImage nativeImage;
    private static ResourceLocation pathsTexture;
    private static NativeImage pathsNativeImage;

    public static BufferedImage getSectorImage(int sx, int sz) {
        String name = String.format("sector_%d_%d.png", sx, sz);
        // computeIfAbsent records no mapping when the lambda returns null, so a missing or
        // unreadable tile is checked on disk again on every call rather than remembered.
        return cache.computeIfAbsent(name, key -> {
            try {
                File f = new File(DATA_FOLDER + "/tiles/" + key);
                if (!f.exists()) {
                    return null;
                }
                return ImageIO.read(f);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        });
    }

    /**
     * Returns true only when the archive is absent from the classpath; an existing version folder,
     * a finished extraction and a failed one all return false.
     */
    public static boolean findAndUnzip() {
        Path destPath = Paths.get(MODULE_ROOT);
        Path versionPath = Paths.get(DATA_FOLDER);

        // The presence of the version folder is the only marker that extraction is done, so a
        // failed extraction removes it again to be retried on the next call.
        if (Files.exists(versionPath)) {
            return false;
        }

        new File(MODULE_ROOT).mkdirs();

        System.out.println("Searching for ZIP resource in classpath: " + ZIP_FOLDER);

        try {
            URL zipUrl = MapLoader.class.getClassLoader().getResource(ZIP_FOLDER);

            if (zipUrl == null) {
                System.out.println("Error! ZIP resource not found in the classpath: " + ZIP_FOLDER);
                return true;
            }

            // ZipFile needs a real file and the resource may sit inside the mod jar, so it is
            // first copied to a temporary file.
            Path tempZip = Files.createTempFile("maploader", ".zip");
            try (InputStream is = zipUrl.openStream()) {
                java.nio.file.Files.copy(is, tempZip, StandardCopyOption.REPLACE_EXISTING);
            }

            System.out.println("ZIP resource found. Starting decompression...");

            // CP850 is the charset used to decode entry names.
            try (ZipFile zipFile = new ZipFile(tempZip.toFile(), Charset.forName("CP850"))) {
                Files.createDirectories(destPath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();

                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String originalName = entry.getName();
                    // Entries resolve against MODULE_ROOT, not DATA_FOLDER. The version marker
                    // checked above therefore only appears if the archive's entries begin with a
                    // folder named after DATA_VERSION.
                    Path newFilePath = destPath.resolve(originalName);

                    // An entry whose normalised path leaves MODULE_ROOT, for example ../x, throws
                    // and ends the whole extraction in the catch block below. Files already
                    // written stay unless they were under the version folder.
                    if (!newFilePath.normalize().startsWith(destPath.normalize())) {
                        throw new IOException("Malicious ZIP entry: " + originalName);
                    }

                    if (entry.isDirectory()) {
                        Files.createDirectories(newFilePath);
                    } else {
                        // Parents are created for every file too, since an archive need not list a
                        // directory entry before its files.
                        Files.createDirectories(newFilePath.getParent());
                        try (InputStream is = zipFile.getInputStream(entry);
                             OutputStream os = Files.newOutputStream(newFilePath)) {
                            is.transferTo(os);
                        }
                    }
                }
            }

            System.out.println("Decompression successfully completed!");

        } catch (IOException e) {
            System.err.println("An error occurred during decompression: " + e.getMessage());
            e.printStackTrace();
            if (Files.exists(versionPath)) {
                deleteTree(versionPath);
            }
        }

        return false;
    }

    /**
     * Deletes in reverse path order so children go before their parent directory; the result of
     * each delete is ignored.
     */
    private static void deleteTree(Path root) {
        try (Stream<Path> walk = Files.walk(root)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops only the cached image; a later getSectorImage reads the tile from disk again.
     */
    public static void releaseSectorImage(int sectorX, int sectorZ) {
        String key = String.format("sector_%d_%d.png", sectorX, sectorZ);
        cache.remove(key);
    }

    /**
     * Reads the full height map from disk on every call with no caching, giving null when the file
     * is absent or unreadable.
     */
    public static BufferedImage getHeightImage() {
        try {
            File f = new File(DATA_FOLDER + "/height/height_map.png");
            if (!f.exists()) {
                return null;
            }
            return ImageIO.read(f);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing file returns null without setting mapImage, so the next call tries the disk again.
     */
    public static BufferedImage getImage() {
        if (mapImage == null) {
            try {
                File f = new File(DATA_FOLDER + "/map.png");
                if (!f.exists()) {
                    return null;
                }
                mapImage = ImageIO.read(f);
                return mapImage;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return mapImage;
    }

    public static BufferedImage getPathsImage() {
        if (pathsImage == null) {
            try {
                File f = new File(DATA_FOLDER + "/paths.png");
                if (!f.exists()) {
                    return null;
                }
                pathsImage = ImageIO.read(f);
                return pathsImage;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return pathsImage;
    }
    
    /**
     * Like getHeightImage, uncached and null when the file is absent.
     */
    public static BufferedImage getBorderImage() {
        try {
            File f = new File(DATA_FOLDER + "/borders/border_map.png");
            if (!f.exists()) {
                return null;
            }
            return ImageIO.read(f);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BufferedImage getSectorHeight(int sx, int sz) {
        String name = String.format("height_sector_%d_%d.png", sx, sz);
        // Same caching rules as getSectorImage, held in heightCache with keys such as
        // height_sector_3_7.png.
        return heightCache.computeIfAbsent(name, key -> {
            try {
                File f = new File(DATA_FOLDER + "/height/" + key);
                if (!f.exists()) {
                    return null;
                }
                return ImageIO.read(f);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        });
    }

    public static void releaseHeightImage(int sectorX, int sectorZ) {
        String key = String.format("height_sector_%d_%d.png", sectorX, sectorZ);
        heightCache.remove(key);
    }

    /**
     * Writes map.png and paths.png out of the classpath, splits the map into tiles, then builds
     * the height map or reuses it. Any exception logs, skips the remaining steps and removes the
     * version folder, so the next start writes it again.
     */
    public static void copyImageToDataFolder() {
        try {
            URL resource = MapLoader.class.getClassLoader().getResource(MAP_TEXTURE);
            // ImageIO.read returns null for content it cannot decode.
            BufferedImage map = ImageIO.read(resource);

            URL pathsResource = MapLoader.class.getClassLoader().getResource(PATHS_TEXTURE);
            BufferedImage paths = ImageIO.read(pathsResource);

            // A null map is only logged here. The write below then throws on the null image, and
            // the catch block removes the version folder.
            if (map == null) {
                WitcherWorld.LOGGER.error("No Map Found");
            }

            new File(BASE_PATH).mkdirs();
            new File(MODULE_ROOT).mkdirs();
            new File(DATA_FOLDER).mkdirs();

            File output = new File(DATA_FOLDER + "/map.png");
            ImageIO.write(map, "png", output);

            File pathsOutput = new File(DATA_FOLDER + "/paths.png");
            ImageIO.write(paths, "png", pathsOutput);

            // Tiles already on disk are kept, so a rerun after a partial write only fills in the
            // missing ones.
            MapManager.splitAndScaleMap(map);

            File heightOutput = new File(DATA_FOLDER + "/height/height_map.png");
            BufferedImage blurred;
            // The height map is built from the map only when its file is absent; otherwise it is
            // read back from disk.
            if (!heightOutput.exists()) {
                blurred = HeightmapGenerator.createInterpolatedDataMap(
                        map,
                        5
                );
                heightOutput.getParentFile().mkdirs();
                ImageIO.write(blurred, "png", heightOutput);
            } else {
                blurred = getHeightImage();
            }

            // The height tiles need the blurred image, which is why they run after it exists; the
            // normalizer reads the biome colours of the map.
            MapManager.splitAndScaleHeightMap(blurred);

            HeightmapNormalizer.initializeFromImage(map);
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Failed to write: " + MODULE_ROOT + DATA_VERSION);
            if (Files.exists(Paths.get(DATA_FOLDER))) {
                deleteTree(Paths.get(DATA_FOLDER));
            }
        }
    }

    /**
     * Client-side. Decodes map.png and paths.png from the mod's resources into RGBA native images
     * and registers each as a dynamic texture. Optional.get throws when a resource is missing, and
     * the exception is only printed. Fields not yet assigned stay null, so a failure on the map
     * also skips the paths texture.
     */
    public static void load() {
        try {
            ResourceLocation mapImage = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/map.png");
            InputStream stream = Minecraft.getInstance().getResourceManager().getResource(mapImage).get().open();
            nativeImage = NativeImage.read(NativeImage.Format.RGBA, stream);

            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);

            // register returns the ResourceLocation that renderers bind; getTexture hands it out.
            texture = Minecraft.getInstance().getTextureManager().register("witcher_world_map", dynamicTexture);

            ResourceLocation pathsmapImage = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/paths.png");
            InputStream pathsstream = Minecraft.getInstance().getResourceManager().getResource(pathsmapImage).get().open();
            pathsNativeImage = NativeImage.read(NativeImage.Format.RGBA, pathsstream);

            DynamicTexture pathsdynamicTexture = new DynamicTexture(pathsNativeImage);

            pathsTexture = Minecraft.getInstance().getTextureManager().register("witcher_world_paths_map", pathsdynamicTexture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ResourceLocation getTexture() {
        return texture;
    }

    public static NativeImage getNativeImage() {
        return nativeImage;
    }

    public static ResourceLocation getPathsTexture() {
        return pathsTexture;
    }

    public static NativeImage getPathsNativeImage() {
        return pathsNativeImage;
    }
}
