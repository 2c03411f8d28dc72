/*
 * Runs the data generation through ExampleHost.runData into a JUnit temporary folder and compares
 * the result with src/generated/resources. It first compares the set of relative paths, then each
 * file's text, and names the path when a file differs.
 */
package com.pelvitix.witcherworld.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data run (GatherDataEvent and the mod's providers) writes exactly what ships in src/generated/resources. */
class DataRunTest {
    private static Map<String, String> files(Path root) throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList()) {
                // Backslashes become slashes so that paths walked on Windows give the same keys;
                // the TreeMap keeps keys sorted, which keeps a failing key-set comparison
                // readable.
                files.put(root.relativize(file).toString().replace('\\', '/'), Files.readString(file));
            }
        }
        return files;
    }

    @Test
    void theDataRunWritesWhatShips(@TempDir Path out) throws IOException {
        ExampleHost.runData(out);
        Map<String, String> written = files(out);
        // The relative path resolves against the working directory, so the test must run from the
        // project root.
        Map<String, String> shipped = files(Path.of("src/generated/resources"));
        assertEquals(shipped.keySet(), written.keySet());
        shipped.forEach((path, json) -> assertEquals(json, written.get(path), path));
    }
}
