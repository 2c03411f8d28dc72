// Stand-in for Minecraft 1.21.1 net.minecraft.data.DataGenerator: only what WitcherWorld uses.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Runs the providers added to it, one after the other, into one output folder. */
public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.packOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() throws IOException {
        for (DataProvider provider : providers) {
            // Every file is rewritten on each run; the game's generator keeps a hash cache and
            // skips files that did not change.
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
