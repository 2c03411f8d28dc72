/*
 * Tests the three JSON readers for armour stats, weapon stats and weapon names, each against a
 * file in a temporary directory. init writes a missing file with the built-in defaults and loads
 * it into a static map. Reading it back gives the defaults, and after a hand edit a second init
 * loads the edited values. The mod is started once. The static maps are saved before each test and
 * put back after it, so what init loads from the temporary files does not outlive the test.
 */
package com.pelvitix.witcherworld.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * B3-B5: a missing stats/names file is written with the built-in defaults and read back; an edited file is read as
 * edited and never rewritten.
 */
class StatsJsonReadersTest {
    @TempDir
    File dir;
    /**
     * References to the maps that were current before the test; restoreTheModsTables puts them
     * back.
     */
    private Map<String, ArmorStatsJsonReader.ArmorStats> armour;
    private Map<String, WeaponsStatsJsonReader.WeaponStats> weapons;
    private Map<String, List<String>> names;

    @BeforeAll
    static void startTheMod() {
        ExampleHost.start();
    }

    @BeforeEach
    void keepTheModsTables() {
        armour = ArmorStatsJsonReader.registeredArmorStats;
        weapons = WeaponsStatsJsonReader.registeredWeaponStats;
        names = WeaponNamesJsonReader.registeredNames;
    }

    @AfterEach
    void restoreTheModsTables() {
        ArmorStatsJsonReader.registeredArmorStats = armour;
        WeaponsStatsJsonReader.registeredWeaponStats = weapons;
        WeaponNamesJsonReader.registeredNames = names;
    }

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    /**
     * Builds the ADD_VALUE modifier that a loaded entry is expected to equal; equality covers id,
     * amount and operation.
     */
    private static AttributeModifier add(String id, double amount) {
        return new AttributeModifier(id(id), amount, AttributeModifier.Operation.ADD_VALUE);
    }

    /** Changes the file by hand, as an operator would. */
    private static void edit(File file, Consumer<JsonObject> change) throws Exception {
        // Parses, changes and rewrites the file as compact JSON. Only the values matter to the
        // readers, so the original layout is lost.
        JsonObject json = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        change.accept(json);
        Files.writeString(file.toPath(), json.toString());
    }

    @Test
    void armourStats() throws Exception {
        // B3
        File file = new File(dir, "ArmorStats.json");
        ArmorStatsJsonReader.init(file);
        assertTrue(file.length() > 0);
        // A default entry written by the first init.
        ArmorStatsJsonReader.ArmorStats leggings = ArmorStatsJsonReader.get("grandmaster_bear_leggings");
        // Values in order: Armor, ArmorToughness, MaxUses, reqLvl and glyphCount.
        assertEquals(List.of(40, 0, 3000, 58, 2), List.of(leggings.Armor, leggings.ArmorToughness, leggings.MaxUses, leggings.reqLvl, leggings.glyphCount));
        assertEquals("heavy", leggings.armorWeight);
        // Index 1 is the entry's second attribute, the elementa resistance one.
        assertEquals(id("witcherworld:elementa_resistance"), leggings.attributes.get(1).attributeId);
        assertEquals(add("witcherworld:leggings_elementa_resistance", 25), leggings.attributes.get(1).attributeModifier);
        assertEquals(List.of(PlayerClassRegistry.WITCHER.getId()), leggings.classes);
        // An unknown name returns fallback stats rather than null: 1 armour, 1000 uses, level 0
        // and light weight.
        ArmorStatsJsonReader.ArmorStats unknown = ArmorStatsJsonReader.get("no_such_armour");
        assertEquals(List.of(1, 1000, 0, "light"), List.of(unknown.Armor, unknown.MaxUses, unknown.reqLvl, unknown.armorWeight));

        edit(file, json -> json.getAsJsonObject("grandmaster_bear_leggings").addProperty("reqLvl", 60));
        // The file now exists, so init reads it instead of rewriting it, and the edited 60
        // replaces the default 58.
        ArmorStatsJsonReader.init(file);
        assertEquals(60, ArmorStatsJsonReader.get("grandmaster_bear_leggings").reqLvl);
    }

    @Test
    void weaponStats() throws Exception {
        // B4
        File file = new File(dir, "WeaponStats.json");
        WeaponsStatsJsonReader.init(file);
        WeaponsStatsJsonReader.WeaponStats sword = WeaponsStatsJsonReader.get("enhanced_bear_silver_sword");
        assertEquals(List.of(15, 1100, 26, 2), List.of(sword.Dmg, sword.MaxUses, sword.reqLvl, sword.runes));
        // The float attack speed is compared exactly, so the file must keep -2.4 as written.
        assertEquals(-2.4F, sword.AtcSpd);
        assertEquals(id("witcherworld:critical_chance"), sword.attributes.get(0).attributeId);
        assertEquals(add("witcherworld:sword_crit_boost", 8), sword.attributes.get(0).attributeModifier);
        assertEquals(List.of(PlayerClassRegistry.WITCHER.getId()), sword.classes);
        // The classes list is compared in order, old blood first and dwarf second.
        assertEquals(List.of(PlayerClassRegistry.OLD_BLOOD.getId(), PlayerClassRegistry.DWARF.getId()), WeaponsStatsJsonReader.get("rusty_hammer").classes);

        edit(file, json -> json.getAsJsonObject("enhanced_bear_silver_sword").addProperty("Dmg", 17));
        WeaponsStatsJsonReader.init(file);
        assertEquals(17, WeaponsStatsJsonReader.get("enhanced_bear_silver_sword").Dmg);
    }

    @Test
    void anEmptyWeaponStatsFileGivesTheFallbackStats() throws Exception {
        File file = new File(dir, "WeaponStats.json");
        // The file exists but is empty, so init writes no defaults and loads no entries; get then
        // returns fallback stats, whose MaxUses is 1.
        Files.writeString(file.toPath(), "");
        WeaponsStatsJsonReader.init(file);
        assertEquals(1, WeaponsStatsJsonReader.get("enhanced_bear_silver_sword").MaxUses);
    }

    @Test
    void weaponNames() throws Exception {
        // B5
        File file = new File(dir, "WeaponNames.json");
        WeaponNamesJsonReader.init(file);
        // The defaults give exactly these six weapon categories.
        assertEquals(java.util.Set.of("silver_sword", "steel_sword", "dagger", "hammer", "battleaxe", "lute"), WeaponNamesJsonReader.registeredNames.keySet());
        assertTrue(WeaponNamesJsonReader.registeredNames.get("silver_sword").contains("Aerondight"));

        // One edit removes the lute category and replaces the dagger list with a single name.
        edit(file, json -> {
            json.remove("lute");
            json.add("dagger", JsonParser.parseString("[\"Ostrze\"]"));
        });
        WeaponNamesJsonReader.init(file);
        assertEquals(List.of("Ostrze"), WeaponNamesJsonReader.registeredNames.get("dagger"));
        // Five categories remain, so the reload does not put the removed default back.
        assertEquals(5, WeaponNamesJsonReader.registeredNames.size());
    }
}
