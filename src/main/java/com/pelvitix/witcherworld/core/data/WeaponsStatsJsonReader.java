/*
 * Loads per-weapon combat stats from a JSON file in the game's config directory into a static
 * lookup map. When the file is missing, it first writes a generated default table. init is the
 * entry point: it makes sure the witcherworld config folder exists, seeds a missing file from
 * getDefaults through the shared Gson instance, then parses the file and replaces
 * registeredWeaponStats as a whole. get reads that map by item key and falls back to a shared
 * placeholder, so lookups made before init, or for keys the file lacks, still return a
 * WeaponStats. WeaponStats and AttributeStat are the plain value objects that Gson writes and
 * reads.
 */
package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.fml.loading.FMLPaths;

/**
 * All state is static and shared by every caller of get. init assigns a new map to
 * registeredWeaponStats instead of editing the old one, so code that kept a reference to the
 * previous map keeps seeing the previous entries.
 */
public class WeaponsStatsJsonReader {

    public static Gson gson = TagAdapter.getGsonWithTagAdapter().newBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();

    /**
     * Keys are the plain item names used in getDefaults, such as "bear_silver_sword", with no
     * namespace prefix. The map starts empty, so get works before init and returns the placeholder
     * for every key. init then swaps in the parsed map, or a fresh empty one when the file parsed
     * to null. Because the field is public and mutable, other code can also put entries directly.
     */
    public static Map<String, WeaponStats> registeredWeaponStats = new HashMap<>();

    /**
     * Placeholder returned by get for unknown keys: 1 damage, -2.4 attack speed (the value every
     * sword below uses), 1 max use, required level 1 and no runes. Through the five-argument
     * constructor it also gets empty attribute and class lists. One instance is shared by every
     * miss, but its fields are final and its lists unmodifiable, so one caller cannot change what
     * another receives.
     */
    private static WeaponStats EMPTY = new WeaponStats(1,-2.4F,1,1, 0);

    /**
     * Takes the path of the weapon stats JSON file. The folder this method creates is always
     * CONFIGDIR/witcherworld, whatever jsonConfig's parent is. createNewFile throws an IOException
     * when its parent folder is missing, so jsonConfig should live in that folder or in one that
     * already exists. Call this before relying on get; until it has run, get answers every key
     * with EMPTY.
     */
    public static void init(File jsonConfig)
    {
        // Only IOException is caught below. Errors Gson raises while parsing, such as
        // JsonSyntaxException for content that does not fit a map of WeaponStats, are unchecked
        // and pass out of this method.
        try {
            Path path = FMLPaths.CONFIGDIR.get().resolve("witcherworld");
            // createDirectories also builds every missing parent. If the path exists but is not a
            // directory, it throws an IOException, which the catch below reports.
            if (Files.notExists(path))
                Files.createDirectories(path);
            // Defaults are written only when the file is absent. An existing file, even a
            // zero-byte one, is never overwritten, so hand edits survive restarts, and keys later
            // present in getDefaults never reach a file that already exists.
            if (!jsonConfig.exists()) {
                // createNewFile returns false if the file exists by the time it runs. In that case
                // seeding is skipped and whatever content is there is read below.
                if (jsonConfig.createNewFile())
                {
                    // Built fresh on each seeding and used only to produce the JSON string;
                    // nothing keeps it afterwards.
                    Map<String, WeaponStats> defaultMap = getDefaults();
                    // The anonymous TypeToken subclass carries the full generic type Map<String,
                    // WeaponStats>, so Gson writes each value using WeaponStats' fields. The read
                    // below uses the same token, so a file written here parses back into the same
                    // shape.
                    String json = gson.toJson(defaultMap, new TypeToken<Map<String, WeaponStats>>(){}.getType());
                    // Opens the file just created. Since it is new and empty, the only content
                    // afterwards is this JSON string.
                    FileWriter writer = new FileWriter(jsonConfig);
                    writer.write(json);
                    // close flushes the buffered text to disk. That must happen before the read
                    // below opens the file, or the reader could see it empty or partial.
                    writer.close();
                }
            }

            // Parses the whole file into a map keyed by item name. Neither WeaponStats nor
            // AttributeStat has a no-argument constructor, so Gson fills them without running any
            // constructor. A JSON entry that omits a field therefore leaves it at the Java
            // default: 0 for the numbers and null for attributes or classes, not the empty lists
            // the constructors supply. A zero-byte file parses to null.
            Map<String, WeaponStats> loaded = gson.fromJson(new FileReader(jsonConfig), new TypeToken<Map<String, WeaponStats>>(){}.getType());
            // The fallback covers the null result from an empty file, so get still has a map to
            // search. Example: with a zero-byte weapons file the map is empty, and get("hammer")
            // returns EMPTY with damage 1 instead of the seeded damage 8.
            registeredWeaponStats = loaded != null ? loaded : new HashMap<>();

        }
        catch (IOException e) {
            // Reached for any IOException above: creating the folder or file, writing the
            // defaults, or opening the file for reading. The assignment to registeredWeaponStats
            // comes last, so after any of these it keeps what it held before this call, which on a
            // first call is the empty starting map.
            System.out.println("Error creating default configuration.");
        }
    }



    /**
     * Builds the 60-entry table that seeds a missing config file. It has five tiers (plain,
     * enhanced, superior, mastercrafted, grandmaster) of silver and steel swords for four schools,
     * the same five tiers of hammer, battle axe and dagger, and five rusty entries. Arguments run
     * damage, attack speed, max uses, required level, runes, attributes, classes. Every bonus uses
     * ADD_VALUE with a witcherworld id. A repeated key would be overwritten by the later put, so
     * each key must stay unique.
     */
    private static Map<String, WeaponStats> getDefaults()
    {
        // HashMap keeps no insertion order, so Gson writes the weapons in hash order, not the
        // order they are put here.
        Map<String, WeaponStats> ret = new HashMap<>();
        // Every silver sword carries monster_experience +20 and lists only the WITCHER class.
        // Across the five bear tiers, damage climbs 7, 15, 24, 36, 42, max uses go from 1000 to
        // 1400 in steps of 100, required level runs 11, 26, 34, 41, 58, runes run 1, 2, 3, 3, 3,
        // and critical_chance runs 5, 8, 14, 20, 26.
        ret.put("bear_silver_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // ResourceLocation.parse splits at the colon into namespace witcherworld and a path. It
        // throws an unchecked exception on characters a resource location forbids, which would
        // abort getDefaults and then init.
        ret.put("enhanced_bear_silver_sword", new WeaponStats(15,-2.4F,1100, 26, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),8, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // The modifier id witcherworld:sword_crit_boost is the same at every tier and in every
        // sword family; only the amount changes, here 14.
        ret.put("superior_bear_silver_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),14, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // The last two tiers follow the step most families share: damage rises by 6 (36 to 42) and
        // max uses by 100, while runes stay at 3.
        ret.put("mastercrafted_bear_silver_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),20, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // The grandmaster tier keeps the mastercrafted rune count. From superior up, runes stop
        // rising while damage and required level keep climbing.
        ret.put("grandmaster_bear_silver_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),26, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Wolf silver swords raise sign_intensity and bleed_chance together, 5, 6, 7, 10, 15
        // across the tiers. From superior up they add critical_chance 5, 10, 15. Each list entry
        // keeps the target attribute id apart from the modifier's own id, which names the bonus,
        // not the attribute.
        ret.put("wolf_silver_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // Enhanced wolf requires level 21, while enhanced bear requires 26 at the same damage 15.
        // Required level is set per family, not derived from damage.
        ret.put("enhanced_wolf_silver_sword", new WeaponStats(15,-2.4F,1100, 21, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),6, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),6, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // List order only affects code that iterates the list. Gson writes and reads the entries
        // in the order given, so critical_chance stays third here.
        ret.put("superior_wolf_silver_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),7, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),7, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // Mastercrafted wolf gives 10 to each of sign intensity, bleed and critical chance, on top
        // of the fixed monster experience 20.
        ret.put("mastercrafted_wolf_silver_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        // Grandmaster wolf raises each of the three rising bonuses to 15.
        ret.put("grandmaster_wolf_silver_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Griffin silver swords scale only sign_intensity, 5, 10, 15, 20, 25, and add
        // critical_chance from mastercrafted on, 5 then 8. Their required levels, 11, 18, 26, 35,
        // 46, are lower than the other schools from the enhanced tier on.
        ret.put("griffin_silver_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_griffin_silver_sword", new WeaponStats(15,-2.4F,1100, 18, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_griffin_silver_sword", new WeaponStats(24,-2.4F,1200, 26, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_griffin_silver_sword", new WeaponStats(36,-2.4F,1300, 35, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),20, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_griffin_silver_sword", new WeaponStats(42,-2.4F,1400, 46, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),25, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),8, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Feline silver swords use aard_sign_intensity with their own modifier id
        // sword_aard_intensity_boost, at 12, 14, 14, 15, 18. Bleed runs 5, 10, 10, 15, 16 and
        // critical chance 5, 10, 12 from superior on. Required levels are 11, 23, 34, 41, 58.
        ret.put("feline_silver_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:aard_sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_aard_intensity_boost"),12, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_feline_silver_sword", new WeaponStats(15,-2.4F,1100, 23, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:aard_sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_aard_intensity_boost"),14, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_feline_silver_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:aard_sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_aard_intensity_boost"),14, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_feline_silver_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:aard_sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_aard_intensity_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_feline_silver_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:aard_sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_aard_intensity_boost"),18, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),12, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),16, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_monster_xp_boost"),20, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Steel swords replace monster_experience with human_experience +5 under the id
        // sword_human_xp_boost. In the bear and wolf steel families that bonus is at every tier
        // and never rises. Bear steel adds only critical_chance 5 at grandmaster, and its runes
        // run 1, 1, 3, 3, 3.
        ret.put("bear_steel_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5,AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_bear_steel_sword", new WeaponStats(15,-2.4F,1100, 26, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5,AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_bear_steel_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5,AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_bear_steel_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5,AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_bear_steel_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5,AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5,AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Wolf steel pairs sign_intensity and bleed_chance at 5/5, 6/6, 7/5, 10/10, 13/13, with
        // critical_chance 7, 10, 13 from superior on.
        ret.put("wolf_steel_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_wolf_steel_sword", new WeaponStats(15,-2.4F,1100, 21, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),6, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),6, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_wolf_steel_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),7, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),7, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_wolf_steel_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_wolf_steel_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),13, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),13, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),13, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Griffin steel mirrors griffin silver: sign_intensity 5 to 25 in steps of 5,
        // critical_chance 5 then 8 from mastercrafted, and the same required levels.
        // human_experience 5 takes the place of monster_experience 20.
        ret.put("griffin_steel_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_griffin_steel_sword", new WeaponStats(15,-2.4F,1100, 18, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_griffin_steel_sword", new WeaponStats(24,-2.4F,1200, 26, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),15, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_griffin_steel_sword", new WeaponStats(36,-2.4F,1300, 35, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),20, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_griffin_steel_sword", new WeaponStats(42,-2.4F,1400, 46, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_sign_intensity_boost"),25, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),8, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // Feline steel drops the aard bonus. Bleed runs 5, 10, 13, 20, 25 and critical chance 5,
        // 10, 15 from superior on, with human experience fixed at 5.
        ret.put("feline_steel_sword", new WeaponStats(7,-2.4F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("enhanced_feline_steel_sword", new WeaponStats(15,-2.4F,1100, 23, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),10, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("superior_feline_steel_sword", new WeaponStats(24,-2.4F,1200, 34, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),13, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("mastercrafted_feline_steel_sword", new WeaponStats(36,-2.4F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),20, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),10, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("grandmaster_feline_steel_sword", new WeaponStats(42,-2.4F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_bleed_boost"),25, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:critical_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "sword_crit_boost"),15, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.WITCHER.getId())));

        // The rusty swords use the seven-argument constructor with required level 0, runes 0 and
        // no attributes. Their damage of 4 sits below the plain tier's 7.
        ret.put("rusty_silver_sword", new WeaponStats(4,-2.4F,1000,0,0, List.of(),List.of(PlayerClassRegistry.WITCHER.getId())));
        ret.put("rusty_steel_sword", new WeaponStats(4,-2.4F,1000, 0,0, List.of(),List.of(PlayerClassRegistry.WITCHER.getId())));
        // Only four numbers come before the lists here, so Java picks the six-argument overload.
        // 5, -3.15F, 1000 and 0 bind to damage, speed, uses and required level, and runes becomes
        // 0, the same result as the rusty swords' explicit 0.
        ret.put("rusty_hammer", new WeaponStats(5,-3.15F,1000,0, List.of(),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("rusty_battle_axe", new WeaponStats(4,-2.86F,1000,0, List.of(),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        // The rusty dagger shares the -2.0F speed of every dagger tier and the OLD_BLOOD and
        // SORCERER class pair.
        ret.put("rusty_dagger", new WeaponStats(4,-2.0F,1000,0, List.of(),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));

        // Hammers keep -3.15F at every tier and are open to OLD_BLOOD and DWARF. Damage runs 8,
        // 16, 25, 37, 43, runes 1, 2, 2, 3, 3, and human_experience 5, 8, 12, 15, 18. The modifier
        // id is battleaxe_human_xp_boost, the same id the battle axe entries use.
        ret.put("hammer", new WeaponStats(8,-3.15F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("enhanced_hammer", new WeaponStats(16,-3.15F,1100, 26, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),8, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("superior_hammer", new WeaponStats(25,-3.15F,1200, 34, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),12, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("mastercrafted_hammer", new WeaponStats(37,-3.15F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),15, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("grandmaster_hammer", new WeaponStats(43,-3.15F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),18, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));

        // Battle axes use -2.86F. Damage runs 7, 16, 25, 37, 43; required levels, runes and
        // human_experience amounts match the hammer tier for tier.
        ret.put("battle_axe", new WeaponStats(7,-2.86F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("enhanced_battle_axe", new WeaponStats(16,-2.86F,1100, 26, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),8, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("superior_battle_axe", new WeaponStats(25,-2.86F,1200, 34, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),12, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("mastercrafted_battle_axe", new WeaponStats(37,-2.86F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),15, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));
        ret.put("grandmaster_battle_axe", new WeaponStats(43,-2.86F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "battleaxe_human_xp_boost"),18, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.DWARF.getId())));

        // Daggers use -2.0F with damage 6, 14, 22, 34, 40. Bleed runs 5, 8, 12, 20, 25 and
        // human_experience 5, 8, 12, 15, 18, both under dagger_ modifier ids. Runes run 1, 2, 2,
        // 3, 3.
        ret.put("dagger", new WeaponStats(6,-2.0F,1000, 11, 1, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_bleed_boost"),5, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_human_xp_boost"),5, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));
        ret.put("enhanced_dagger", new WeaponStats(14,-2.0F,1100, 26, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_bleed_boost"),8, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_human_xp_boost"),8, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));
        ret.put("superior_dagger", new WeaponStats(22,-2.0F,1200, 34, 2, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_bleed_boost"),12, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_human_xp_boost"),12, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));
        ret.put("mastercrafted_dagger", new WeaponStats(34,-2.0F,1300, 41, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_bleed_boost"),20, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_human_xp_boost"),15, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));
        ret.put("grandmaster_dagger", new WeaponStats(40,-2.0F,1400, 58, 3, List.of(
                new AttributeStat(ResourceLocation.parse("witcherworld:bleed_chance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_bleed_boost"),25, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:human_experience"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "dagger_human_xp_boost"),18, AttributeModifier.Operation.ADD_VALUE))
        ),List.of(PlayerClassRegistry.OLD_BLOOD.getId(),PlayerClassRegistry.SORCERER.getId())));

        // The caller gets a mutable map that only it holds; init only turns it into JSON and then
        // lets it go.
        return ret;
    }

    /**
     * Looks up by exact, case-sensitive key with no namespace. A key not in the map returns EMPTY,
     * as does every key before init. So does a namespaced form such as "witcherworld:hammer",
     * since the seeded keys carry no prefix.
     */
    public static WeaponStats get(String id)
    {
        // Example: after default seeding, get("dagger") gives damage 6, speed -2.0, 1000 uses,
        // level 11 and 1 rune, while get("unknown") gives EMPTY with damage 1 and max uses 1.
        return registeredWeaponStats.getOrDefault(id,EMPTY);
    }

    /**
     * Holds one weapon's numbers, attribute bonuses and allowed classes. Fields are public final
     * and set once, by a constructor or by Gson through reflection. Nothing checks them, so
     * negative or zero values from the file pass through unchanged.
     */
    public static class WeaponStats
    {
        /**
         * Gson reads and writes these fields by name, so renaming one changes the JSON key it
         * matches. Existing config files would then leave the renamed field at its Java default.
         */
        public final int Dmg;
        /**
         * Stored as given. The defaults are negative, from -2.0 for daggers to -3.15 for hammers.
         */
        public final float AtcSpd;
        /**
         * 1000 to 1400 in the defaults; the placeholder uses 1.
         */
        public final int MaxUses;
        /**
         * 0 for rusty weapons and 11 for every plain-tier weapon in the defaults.
         */
        public final int reqLvl;
        /**
         * 0 to 3 in the defaults.
         */
        public final int runes;

        /**
         * Pairs of target attribute id and modifier. Empty for rusty weapons and the placeholder,
         * and null when a JSON entry omits the field.
         */
        public final List<AttributeStat> attributes;
        /**
         * PlayerClassRegistry ids in the defaults; empty for the placeholder and null when a JSON
         * entry omits the field.
         */
        public final List<ResourceLocation> classes;

        /**
         * Stores both lists by reference without copying. A mutable list passed in and edited
         * later changes what this object reports.
         */
        public WeaponStats(int Dmg, float AtcSpd, int MaxUses, int reqLvl, int runes, List<AttributeStat> atts, List<ResourceLocation> classes)
        {
            this.Dmg = Dmg;
            this.AtcSpd = AtcSpd;
            this.MaxUses = MaxUses;
            this.reqLvl = reqLvl;
            this.attributes = atts;
            this.classes = classes;
            this.runes = runes;

        }
        /**
         * Same as the full form, with runes fixed at 0.
         */
        public WeaponStats(int Dmg, float AtcSpd, int MaxUses, int reqLvl, List<AttributeStat> atts, List<ResourceLocation> classes)
        {
            this.Dmg = Dmg;
            this.AtcSpd = AtcSpd;
            this.MaxUses = MaxUses;
            this.reqLvl = reqLvl;
            this.attributes = atts;
            this.classes = classes;
            // Fixed here rather than taken as an argument, which is what separates this overload
            // from the seven-argument one.
            this.runes = 0;

        }

        /**
         * Five-number form for entries with no bonuses and no class list; EMPTY is built with it.
         */
        public WeaponStats(int Dmg, float AtcSpd, int MaxUses, int reqLvl, int runes)
        {
            this.Dmg = Dmg;
            this.AtcSpd = AtcSpd;
            this.MaxUses = MaxUses;
            this.reqLvl = reqLvl;
            this.runes = runes;
            // Collections.emptyList and List.of() are both unmodifiable, so adding to either list
            // throws UnsupportedOperationException.
            this.attributes = Collections.emptyList();
            this.classes = List.of();
        }

        /**
         * Four-number form: runes 0 and both lists empty.
         */
        public WeaponStats(int Dmg, float AtcSpd, int MaxUses, int reqLvl)
        {
            this.Dmg = Dmg;
            this.AtcSpd = AtcSpd;
            this.MaxUses = MaxUses;
            this.reqLvl = reqLvl;
            this.runes = 0;
            this.attributes = Collections.emptyList();
            this.classes = List.of();
        }
    }

    /**
     * Keeps the target attribute's id separate because AttributeModifier carries its own id naming
     * the bonus, not the attribute it applies to. Example: attributeId witcherworld:bleed_chance
     * with modifier id witcherworld:dagger_bleed_boost.
     */
    public static class AttributeStat
    {
        public final ResourceLocation attributeId;
        /**
         * The amount and operation live in the modifier. Every default uses ADD_VALUE, which adds
         * the amount to the attribute's value.
         */
        public final AttributeModifier attributeModifier;

        /**
         * No null checks. Gson bypasses this constructor, so a JSON entry missing either field
         * leaves it null.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute)
        {
            this.attributeId = attributeId;
            this.attributeModifier = attribute;
        }
    }
}
