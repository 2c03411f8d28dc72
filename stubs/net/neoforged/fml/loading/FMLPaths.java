// Stand-in for FML (NeoForge 21.1) net.neoforged.fml.loading.FMLPaths: only what WitcherWorld uses.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The game folders, under run/ in the working directory; get() creates the folder. */
public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        Path base = Paths.get(System.getProperty("user.dir"), "run").toAbsolutePath().normalize();
        Path path = relative.isEmpty() ? base : base.resolve(relative);
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return path;
    }
}
