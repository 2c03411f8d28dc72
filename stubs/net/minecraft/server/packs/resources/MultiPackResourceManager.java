// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.resources.MultiPackResourceManager: only what WitcherWorld uses.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * The packs are folders or jar/zip files (e.g. the class path entries), each holding assets/ or data/;
 * a later pack's file wins over an earlier one's with the same id.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final Map<ResourceLocation, Resource> files = new TreeMap<>(
            (a, b) -> a.toString().compareTo(b.toString()));

    /**
     * Takes pack paths and reads their files itself, whereas the game's MultiPackResourceManager
     * is given PackResources objects to search.
     */
    public MultiPackResourceManager(PackType type, List<Path> packs) {
        for (Path pack : packs) {
            try {
                if (Files.isDirectory(pack)) {
                    scan(pack.resolve(type.getDirectory()), pack.toString());
                } else if (Files.isRegularFile(pack) && (pack.toString().endsWith(".jar") || pack.toString().endsWith(".zip"))) {
                    FileSystem zip = FileSystems.newFileSystem(pack);
                    scan(zip.getPath(type.getDirectory()), pack.toString());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private void scan(Path root, String packId) throws IOException {
        if (!Files.isDirectory(root)) return;
        List<Path> found = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            walk.filter(Files::isRegularFile).forEach(found::add);
        }
        for (Path file : found) {
            Path rel = root.relativize(file);
            if (rel.getNameCount() < 2) continue;
            String namespace = rel.getName(0).toString();
            String path = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
            if (!ResourceLocation.isValidNamespace(namespace) || !ResourceLocation.isValidPath(path)) continue;
            files.put(ResourceLocation.fromNamespaceAndPath(namespace, path), new Resource(packId, () -> Files.newInputStream(file)));
        }
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation id) {
        return Optional.ofNullable(files.get(id));
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        String prefix = path.endsWith("/") ? path : path + "/";
        Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
        files.forEach((id, resource) -> {
            if (id.getPath().startsWith(prefix) && filter.test(id)) out.put(id, resource);
        });
        return out;
    }
}
