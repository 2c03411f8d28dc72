/*
 * Imitates Maven's exec:java start by loading ExampleHost afresh in a URLClassLoader built from
 * the test class path while java.class.path names only the launcher jar. Standard out and error
 * are captured while main runs. They are restored, with the class path property, in the finally
 * block even when main throws. The captured text must show the server start line and no exception.
 */
package com.pelvitix.witcherworld.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The README's start, {@code mvn -q compile exec:java}: Maven runs ExampleHost.main in a class loader of its own
 * while java.class.path names only Maven's launcher. The start prints no exception and ends.
 */
class ExampleHostMainTest {
    @Test
    void theReadmeStartPrintsNoExceptionAndEnds() throws Exception {
        String classPath = System.getProperty("java.class.path");
        List<URL> urls = new ArrayList<>();
        for (String entry : classPath.split(File.pathSeparator)) {
            urls.add(toUrl(entry));
        }
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        // Parenting on the platform loader rather than the test's loader makes the game and mod
        // classes load again from the URLs instead of being shared with the test.
        try (URLClassLoader maven = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
             PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8)) {
            System.setOut(capture);
            System.setErr(capture);
            // During main the property names only the launcher jar, so anything that reads
            // java.class.path sees what it would see under Maven.
            System.setProperty("java.class.path", "/usr/share/maven/boot/plexus-classworlds.jar");
            // The String array is cast to Object so that invoke passes it as main's single
            // argument instead of spreading it as its own varargs array.
            maven.loadClass(ExampleHost.class.getName()).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.setProperty("java.class.path", classPath);
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        assertTrue(output.contains("Server started with levels"), output);
        // Most printed stack traces name an Exception class, so this fails on a trace printed to
        // either stream even when main returned normally.
        assertFalse(output.contains("Exception"), output);
    }

    private static URL toUrl(String entry) {
        try {
            // Path.toUri adds a trailing slash for an existing folder, which URLClassLoader needs
            // to treat an entry as a directory rather than a jar.
            return Path.of(entry).toUri().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(entry, e);
        }
    }
}
