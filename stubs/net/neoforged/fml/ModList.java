// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.ModList: only what WitcherWorld uses.
package net.neoforged.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * The loaded mods: "minecraft" and "neoforge" (the stand-ins themselves) and every [[mods]] entry of each
 * META-INF/neoforge.mods.toml on the class path. Each mod gets a container with its own mod event bus; each
 * toml's class path root (folder or jar) is a mod file.
 */
public final class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();
    private final List<IModFileInfo> modFiles = new ArrayList<>();

    private ModList() {
        add("minecraft", "1.21.1");
        add("neoforge", "21.1");
        try {
            Enumeration<URL> files = ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (files.hasMoreElements()) {
                URL url = files.nextElement();
                Path root = url.getProtocol().equals("jar")
                        ? Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI())
                        : Path.of(url.toURI()).getParent().getParent();
                modFiles.add(() -> () -> root);
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    readModsToml(reader.lines().toList());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("cannot locate the mod files", e);
        }
    }

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
        }
        return instance;
    }

    public boolean isLoaded(String modId) {
        return containers.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(containers.get(modId));
    }

    public List<IModFileInfo> getModFiles() {
        return List.copyOf(modFiles);
    }


    /**
     * Reads the toml line by line rather than with a TOML parser: only modId and version under
     * [[mods]] are kept, a missing version becomes "0", and placeholders such as
     * ${file.jarVersion} stay as written, where the loader substitutes them.
     */
    private void readModsToml(List<String> lines) {
        boolean inMods = false;
        String modId = null;
        String version = "0";
        for (String raw : lines) {
            String line = raw.strip();
            if (line.startsWith("[")) {
                if (inMods && modId != null) {
                    add(modId, version);
                }
                inMods = line.equals("[[mods]]");
                modId = null;
                version = "0";
            } else if (inMods && line.contains("=") && !line.startsWith("#")) {
                String key = line.substring(0, line.indexOf('=')).strip();
                String value = unquote(line.substring(line.indexOf('=') + 1).strip());
                if (key.equals("modId")) {
                    modId = value;
                } else if (key.equals("version")) {
                    version = value;
                }
            }
        }
        if (inMods && modId != null) {
            add(modId, version);
        }
    }

    private static String unquote(String value) {
        int hash = value.indexOf(" #");
        if (hash >= 0 && !value.startsWith("\"")) {
            value = value.substring(0, hash).strip();
        }
        if (value.length() >= 2 && (value.startsWith("\"") || value.startsWith("'"))) {
            int end = value.indexOf(value.charAt(0), 1);
            return end > 0 ? value.substring(1, end) : value.substring(1);
        }
        return value;
    }

    /**
     * A repeated modId replaces the earlier container but keeps its place in the map, whereas the
     * loader refuses duplicate mod ids.
     */
    private void add(String modId, String version) {
        IModInfo info = new Info(modId, version);
        containers.put(modId, new ModContainer(info, BusBuilder.builder().markerType(IModBusEvent.class).build()));
    }

    private record Info(String getModId, String getVersion) implements IModInfo {
    }
}
