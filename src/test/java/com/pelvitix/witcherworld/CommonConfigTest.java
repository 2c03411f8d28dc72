/*
 * Starts the mod once, then edits the three list values of the common config spec directly and
 * checks what CommonConfig's readers return. After each test the lists are reset to their
 * defaults, so edits don't carry over between tests. The tests cover the registered file,
 * duplicate keys, malformed entries that leave the previous value in place, and invalid ids that
 * are dropped while the other entries are still read.
 */
package com.pelvitix.witcherworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.apache.commons.lang3.tuple.Triple;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** B1: the common config as FML holds it for the mod, read back through the mod's own readers. */
class CommonConfigTest {
    /**
     * Dotted section.key paths of the list values the tests edit; restoreDefaults resets exactly
     * these.
     */
    private static final List<String> LISTS = List.of("Level System.dimensionStartLevel", "Level System.customMobScale", "Mobs.customBossBarMobs");

    @BeforeAll
    static void startTheMod() {
        ExampleHost.start();
    }

    @AfterEach
    void restoreDefaults() {
        // Runs after every test, so each test starts from the default lists.
        LISTS.forEach(path -> value(path).set(value(path).getDefault()));
    }

    @SuppressWarnings("unchecked")
    private static ModConfigSpec.ConfigValue<Object> value(String path) {
        // Looks up a value by its dotted path; the unchecked cast lets the tests set any list.
        return (ModConfigSpec.ConfigValue<Object>) CommonConfig.SPEC.getValues().get(path);
    }

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    @Test
    void theRegisteredFileHoldsTheDefaultsAndEditedListsAreReadBack() {
        // Calls ExampleHost.start() again to reach the mod container, then takes its COMMON
        // config.
        ModConfig common = ExampleHost.start().container().getConfigs().stream()
                .filter(config -> config.getType() == ModConfig.Type.COMMON).findFirst().orElseThrow();
        assertEquals(CommonConfig.SPEC, common.getSpec());
        assertEquals("witcherworld-common.toml", common.getFileName());
        // The default list maps five dimensions to start levels.
        assertEquals(Map.of(id("minecraft:overworld"), 1, id("minecraft:the_nether"), 15, id("minecraft:the_end"), 50,
                id("witcherworld:velen"), 10, id("witcherworld:witcher_dimension"), 10), CommonConfig.readDimensionLevelArray());
        assertEquals(Map.of(id("minecraft:iron_golem"), Triple.of(0.15, 0.15, 1.01)), CommonConfig.readCustomMobScaleArray());

        // Duplicate keys: the later entry wins, so overworld reads 7.
        value("Level System.dimensionStartLevel").set(new ArrayList<>(List.of("minecraft:overworld=5", "minecraft:overworld=7")));
        // Mob-scale entries take the form id;a;b;c and are read in that order into a Triple.
        value("Level System.customMobScale").set(new ArrayList<>(List.of("witcherworld:leshen;0.4;0.2;1.05")));
        value("Mobs.customBossBarMobs").set(new ArrayList<>(List.of("witcherworld:harpy")));
        assertEquals(Map.of(id("minecraft:overworld"), 7), CommonConfig.readDimensionLevelArray());
        assertEquals(Map.of(id("witcherworld:leshen"), Triple.of(0.4, 0.2, 1.05)), CommonConfig.readCustomMobScaleArray());
        assertTrue(CommonConfig.mobHasCustomBossBar("witcherworld:harpy"));
        assertFalse(CommonConfig.mobHasCustomBossBar("witcherworld:leshen"));
        // The boss-bar lookup matches only the full namespaced id, so the bare path harpy is not
        // found.
        assertFalse(CommonConfig.mobHasCustomBossBar("harpy"));
    }

    @Test
    void malformedListEntriesAreRejectedAndTheOldValueStays() {
        // An entry with no '=' or a level that is not a number is rejected, so the default map is
        // still read, checked here through the witcher_dimension entry.
        for (String entry : List.of("minecraft:overworld", "minecraft:overworld=high")) {
            value("Level System.dimensionStartLevel").set(new ArrayList<>(List.of(entry)));
            assertEquals(10, CommonConfig.readDimensionLevelArray().get(id("witcherworld:witcher_dimension")), entry);
        }
        // Too few fields or a field that is not a number also rejects the mob-scale list, and the
        // default iron_golem entry remains.
        for (String entry : List.of("minecraft:skeleton;0.1", "minecraft:skeleton;0.1;x;1.0")) {
            value("Level System.customMobScale").set(new ArrayList<>(List.of(entry)));
            assertEquals(Map.of(id("minecraft:iron_golem"), Triple.of(0.15, 0.15, 1.01)), CommonConfig.readCustomMobScaleArray(), entry);
        }
    }

    @Test
    void anInvalidIdIsSkippedAndTheOtherEntriesAreRead() {
        // Uppercase letters make an invalid resource location, so only that entry is skipped.
        value("Level System.dimensionStartLevel").set(new ArrayList<>(List.of("Minecraft:Overworld=5", "minecraft:the_nether=20")));
        value("Level System.customMobScale").set(new ArrayList<>(List.of("Minecraft:Skeleton;0.1;0.1;1.0", "minecraft:zombie;0.2;0.3;1.1")));
        assertEquals(Map.of(id("minecraft:the_nether"), 20), CommonConfig.readDimensionLevelArray());
        assertEquals(Map.of(id("minecraft:zombie"), Triple.of(0.2, 0.3, 1.1)), CommonConfig.readCustomMobScaleArray());
    }
}
