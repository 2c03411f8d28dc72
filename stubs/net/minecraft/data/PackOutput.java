// Stand-in for Minecraft 1.21.1 net.minecraft.data.PackOutput: only what WitcherWorld uses.
package net.minecraft.data;

import java.nio.file.Path;

/** The folder data generation writes the pack into. */
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }
}
