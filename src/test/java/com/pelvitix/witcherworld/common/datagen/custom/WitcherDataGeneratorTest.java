/*
 * Runs the dialogue and quest data generators with a CachedOutput that parses each written file
 * into a map instead of writing to disk. Each file is then read back with the codec the game uses
 * and compared with the builders that produced it. The host is started once so that whatever the
 * generators and codecs look up is already registered.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryOps;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * S8, S9: the quest and dialogue generators run as the data run starts them; what they write must
 * read back as the quests and dialogues they were built from.
 */
class WitcherDataGeneratorTest {
    /**
     * Root of the PackOutput. Written paths are made relative to it, so map keys start with data/.
     */
    private static final Path OUT = Path.of("generated");
    /**
     * Built-in registry access, wrapped in an already completed future as the generators'
     * constructors expect.
     */
    private static final CompletableFuture<HolderLookup.Provider> REGISTRIES = CompletableFuture.completedFuture(RegistryAccess.BUILT_IN);

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    /** Runs a provider into memory: file path (relative to the pack) to parsed JSON. */
    private static Map<String, JsonElement> run(net.minecraft.data.DataProvider provider) {
        // A TreeMap keeps the keys sorted, so the key list shown on a failed count is in order.
        Map<String, JsonElement> files = new TreeMap<>();
        CachedOutput output = (path, data, hash) -> {
            // Writes are synchronized in case a provider writes from more than one thread.
            synchronized (files) {
                // Backslashes become forward slashes, so keys match the lookups on every platform.
                files.put(OUT.relativize(path).toString().replace('\\', '/'), JsonParser.parseString(new String(data, StandardCharsets.UTF_8)));
            }
        };
        // join waits for the provider to finish, so the map is complete when returned.
        provider.run(output).join();
        return files;
    }

    @Test
    void dialoguesAreWrittenWhereTheReaderLooksAndReadBack() {
        WitcherDialogueGenerator generator = new WitcherDialogueGenerator(new PackOutput(OUT), REGISTRIES, "witcherworld", null);
        Map<String, JsonElement> files = run(generator);
        // Exactly five dialogue files are expected; the key set is printed on failure.
        assertEquals(5, files.size(), files.keySet().toString());
        for (Map.Entry<String, Dialogue> built : generator.builders.entrySet()) {
            // Builder keys carry the witcherworld: prefix, and the file name is what follows it.
            String name = built.getKey().substring("witcherworld:".length());
            JsonElement json = files.get("data/witcherworld/witcherworld/dialogue/" + name + ".json");
            // getOrThrow fails the test if the written JSON does not parse back.
            Dialogue read = Dialogue.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
            assertEquals(built.getValue(), read, name);
        }
        // The example dialogue in particular must hold four entries.
        assertEquals(4, Dialogue.CODEC.parse(JsonOps.INSTANCE, files.get("data/witcherworld/witcherworld/dialogue/example_dialogue.json"))
                .getOrThrow().entries().size());
    }

    @Test
    void questsAreWrittenUnderBjornlibAndReadBack() {
        WitcherQuestGenerator generator = new WitcherQuestGenerator(new PackOutput(OUT), REGISTRIES, "witcherworld", null);
        Map<String, JsonElement> files = run(generator);
        assertFalse(files.isEmpty());
        // Each quest builder must produce exactly one file.
        assertEquals(generator.builders.size(), files.size());
        // Quests are parsed and encoded with registry-aware ops over the built-in registries.
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, RegistryAccess.BUILT_IN);
        for (Map.Entry<String, Quest> built : generator.builders.entrySet()) {
            String path = built.getKey().substring("witcherworld:".length());
            JsonElement json = files.get("data/witcherworld/bjornlib/quests/" + path + ".json");
            assertTrue(json != null, path + " not written");
            Quest read = Quest.CODEC.parse(ops, json).getOrThrow();
            assertEquals(built.getValue().getId(), read.getId());
            // Encoding the read quest must give the identical JSON, so a second write would not
            // change the file.
            assertEquals(json, Quest.CODEC.encodeStart(ops, read).getOrThrow(), path + " changes on a second write");
        }
    }
}
