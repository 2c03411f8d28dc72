/*
 * Tests how NpcNamesJsonReader loads and draws NPC names. init on a missing file writes the
 * default pools and loads them into the static registeredNames map. getFullName then draws a first
 * name from the male or female pool and two surnames from the surnames pool. Because
 * registeredNames is static, reset replaces it with an empty map after each test, and the fallback
 * test sets its own maps.
 */
package com.pelvitix.witcherworld.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.entity.mobs.humans.HumanName;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NpcNamesJsonReaderTest {
    @TempDir
    File dir;

    @AfterEach
    void reset() {
        // Without this reset, pools loaded by one test would still be in place for the next.
        NpcNamesJsonReader.registeredNames = new HashMap<>();
    }

    @Test
    void initWritesTheDefaultPoolsAndNamesAreDrawnFromThem() {
        File json = new File(dir, "NpcNames.json");
        NpcNamesJsonReader.init(json);
        assertTrue(json.length() > 0);
        Map<String, List<String>> pools = NpcNamesJsonReader.registeredNames;
        HumanName male = NpcNamesJsonReader.getFullName(true);
        HumanName female = NpcNamesJsonReader.getFullName(false);
        assertTrue(pools.get("male").contains(male.getName()));
        assertTrue(pools.get("female").contains(female.getName()));
        assertTrue(pools.get("surnames").contains(male.getSurname()));
        assertTrue(pools.get("surnames").contains(male.getSecondSurname()));
    }

    @Test
    void fallsBackWhenAPoolIsMissingOrHasFewerThanTwoSurnames() {
        // With no pools loaded, the fixed fallback name is returned instead of an error.
        assertFallback(true);
        NpcNamesJsonReader.registeredNames = new HashMap<>(Map.of("male", List.of("Bram"), "surnames", List.of("Holtar")));
        // A male pool plus a single surname still falls back, because a full name takes two
        // surnames.
        assertFallback(true);
        NpcNamesJsonReader.registeredNames = new HashMap<>(Map.of("male", List.of("Bram"), "surnames", List.of("Holtar", "Varnet")));
        // There are two surnames now, but a female name is asked for and no female pool exists, so
        // it falls back again.
        assertFallback(false);
    }

    /**
     * The fallback is always the fixed triple "Unknown", "NPC" and a single space.
     */
    private static void assertFallback(boolean isMale) {
        HumanName name = NpcNamesJsonReader.getFullName(isMale);
        assertEquals("Unknown", name.getName());
        assertEquals("NPC", name.getSurname());
        assertEquals(" ", name.getSecondSurname());
    }
}
