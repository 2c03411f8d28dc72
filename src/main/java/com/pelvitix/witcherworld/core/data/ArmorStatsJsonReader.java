/*
 * Loads per-item armor statistics from a JSON file and serves them by item id strings such as
 * "dark_iron_helmet". init makes sure the witcherworld config folder exists. It writes the
 * built-in table from getDefaults to the given file only when that file is absent, then parses the
 * file back into the shared static map registeredArmorStats, replacing the previous map. get reads
 * that map and returns the shared EMPTY record for ids it does not hold, so init must run before
 * lookups return configured values. ArmorStats and AttributeStat are the plain value types that
 * the static gson instance writes and reads.
 */
package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Every member is static, so the parsed table and the Gson instance are shared by the whole game
 * process and no instance of this class is ever created or needed.
 */
public class ArmorStatsJsonReader {
    public static Gson gson = TagAdapter.getGsonWithTagAdapter().newBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();

    /**
     * Fallback returned by get for ids the loaded map lacks. It is built with the seven-argument
     * constructor: Armor 1, ArmorToughness 0, KnockbackResistance 0, MaxUses 1000, reqLvl 0,
     * glyphCount 0, weight "light", and both lists empty. Every caller receives this one instance,
     * and its armorWeight field is not final, so assigning armorWeight through any returned
     * reference changes the fallback for all later lookups.
     */
    private static ArmorStats EMPTY = new ArmorStats(1, 0, 0,  1000, 0, 0, "light");

    /**
     * Pairs the id of the attribute to change with the modifier to put on it. Default entries
     * build one AttributeStat per bonus, and ArmorStats.attributes keeps them in the order they
     * are listed.
     */
    public static class AttributeStat {
        /**
         * The target attribute as a namespaced id rather than an attribute object, for example
         * minecraft:generic.attack_damage or witcherworld:monster_resistance. It has to be looked
         * up before it can be used.
         */
        public final ResourceLocation attributeId;
        /**
         * Holds the modifier's own id, amount and Operation. The id is separate from attributeId
         * above: for example, witcherworld:helmet_attack_boost is the modifier's id, and
         * minecraft:generic.attack_damage is the attribute it targets.
         */
        public final AttributeModifier attributeModifier;

        /**
         * Declares CommandSyntaxException even though the body only assigns two fields. This
         * checked declaration is why getDefaults and every helper that builds defaults also
         * declare it, and why init needs a catch clause for it.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute) throws CommandSyntaxException {
            this.attributeId = attributeId;
            this.attributeModifier = attribute;
        }
    }

    /**
     * The live lookup table read by get. It starts as an empty HashMap, so before init every id
     * maps to EMPTY. init replaces the reference instead of filling this map, so any reference
     * taken earlier keeps pointing at the old map. Because it is public and mutable, entries can
     * also be added or removed at runtime.
     */
    public static Map<String, ArmorStats> registeredArmorStats = new HashMap<>();

    /**
     * Loads the armor table from jsonConfig and writes getDefaults into the file only on first
     * run. An existing file is read as it is and never merged with the defaults, so an id that the
     * file lacks falls back to EMPTY through get. Calling init again rereads the file and replaces
     * the whole map at once.
     */
    public static void init(File jsonConfig) {
        // Only IOException and CommandSyntaxException are caught. A malformed file makes Gson
        // throw its unchecked JsonSyntaxException, which leaves this method and keeps the previous
        // map in place.
        try {
            // Always resolves to the witcherworld folder under the loader's config directory,
            // wherever jsonConfig points. The file itself is created and read through its own
            // path, not through this one.
            Path path = FMLPaths.CONFIGDIR.get().resolve("witcherworld");
            // check if directory exists
            if (Files.notExists(path)) {
                // createDirectories also creates any missing parent folders and does not fail when
                // the directory already exists. Without this step, createNewFile below would throw
                // IOException for a jsonConfig placed inside this folder on a fresh install.
                Files.createDirectories(path);
            }

            // create the file if it doesn't exist
            if (!jsonConfig.exists() && jsonConfig.createNewFile()) {
                // This first-run path is the only place where getDefaults runs, and so the only
                // place where the PlayerClassRegistry entries are read. Those entries must
                // therefore already be set up the first time the file is missing.
                Map<String, ArmorStats> defaultMap = getDefaults();
                // The anonymous TypeToken subclass keeps the full generic type Map<String,
                // ArmorStats>, which type erasure would otherwise drop. This lets Gson write the
                // values as ArmorStats along with their nested lists.
                String json = gson.toJson(defaultMap, new TypeToken<Map<String, ArmorStats>>() {}.getType());
                // FileWriter uses the platform default charset and starts writing at the beginning
                // of the file that createNewFile has just made empty.
                FileWriter writer = new FileWriter(jsonConfig);
                // The whole pretty-printed document goes out in one call. No merging is needed,
                // because this branch is reached only when the file did not exist a moment
                // earlier.
                writer.write(json);
                // Closing flushes the characters FileWriter still holds in its buffer. Without it,
                // the read on the next statement could find the file empty or cut short.
                writer.close();
            }
            //sets registeredArmorStats to the values from this config file
            Map<String, ArmorStats> loaded = gson.fromJson(new FileReader(jsonConfig), new TypeToken<Map<String, ArmorStats>>() {}.getType());
            // Guarantees a non-null map, so get can call getOrDefault without checking. An empty
            // map means every id yields EMPTY. The map Gson builds is its own Map implementation
            // and not necessarily a HashMap.
            registeredArmorStats = loaded != null ? loaded : new HashMap<>();
        } catch (IOException e) {
            // The same message is printed for any IOException in the block, whether it came from
            // creating the folder, creating the file, writing or reading. The map is left as it
            // was, which on a first call is the initial empty map.
            System.out.println("Error creating default configuration.");
        } catch (CommandSyntaxException e) {
            // Rethrown unchecked, so a failure while building defaults stops init. By then
            // createNewFile has already succeeded, so the file exists but is empty. The next run
            // therefore skips the defaults branch and reads it as an empty table.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the table written to a new config file; init is its only caller. Each entry maps an
     * item id to ArmorStats(Armor, ArmorToughness, KnockbackResistance, MaxUses, reqLvl,
     * glyphCount, armorWeight, attributes, classes), and every entry here passes 0 for the second
     * and third values. Keys must be unique, since put silently replaces an earlier value. Because
     * the result is a HashMap, the written JSON lists items in hash order, not in the order of
     * these calls.
     */
    private static Map<String, ArmorStats> getDefaults() throws CommandSyntaxException {
        // Filled in place by the puts below and by the school-set helpers called near the end, all
        // writing into this same map.
        Map<String, ArmorStats> ret = new HashMap<>();
        // First default entry: the dark iron helmet, weight "light", open to OLD_BLOOD and DWARF.
        // Its attack_damage bonus uses ADD_MULTIPLIED_TOTAL, which Minecraft applies as a factor
        // of 1 + amount on the attribute's final value, so a damage of 8.0 becomes 8.0 × 1.05 =
        // 8.4. The two witcherworld bonuses use ADD_VALUE and simply add 5 and 1.
        ret.put("dark_iron_helmet", new ArmorStats(9, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 1, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Same shape as the helmet, but every modifier id starts with chestplate_ instead of
        // helmet_. Minecraft keeps at most one modifier per id on an attribute, so these slot
        // prefixes are what let the helmet's and the chestplate's attack boosts sit on the same
        // attribute together. The chestplate carries the set's largest resistances, 20 and 5.
        ret.put("dark_iron_chestplate", new ArmorStats(10, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 20, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 9, the same as the helmet. Monster_resistance 10 and elementa_resistance 3 fall
        // between the helmet's and the chestplate's values. The four base dark iron pieces total 9
        // + 10 + 9 + 7 = 35 Armor.
        ret.put("dark_iron_leggings", new ArmorStats(9, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The lowest Armor in the set, at 7. Four 0.05 attack boosts multiply rather than add:
        // 1.05 × 1.05 × 1.05 × 1.05 ≈ 1.2155, so a full base set raises final attack damage by
        // about 21.6 percent, not 20.
        ret.put("dark_iron_boots", new ArmorStats(7, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Meteorite silver repeats the dark iron attribute and class lists value for value; only
        // Armor (10 instead of 9) and the weight "medium" differ. Minecraft adds ADD_VALUE amounts
        // before applying ADD_MULTIPLIED_TOTAL factors. For example, a base of 1 plus an ADD_VALUE
        // of 4 gives 5, and a 0.05 total multiplier then makes 5.25, not 1.05 + 4.
        ret.put("meteorite_silver_helmet", new ArmorStats(10, 0, 0, 900, 14, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 1, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 12, two more than the dark iron chestplate. The monster_resistance of 20 and
        // elementa_resistance of 5 are shared by all three base chestplates of the metal sets, so
        // changing one metal's value means editing each entry separately.
        ret.put("meteorite_silver_chestplate", new ArmorStats(12, 0, 0, 900, 14, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 20, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 11. The base meteorite silver pieces total 10 + 12 + 11 + 8 = 41 Armor, six more
        // than the base dark iron set's 35.
        ret.put("meteorite_silver_leggings", new ArmorStats(11, 0, 0, 900, 14, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // MaxUses 900 and reqLvl 14 are shared by every unprefixed dark iron, meteorite silver and
        // dimeritium entry. The enhanced_ entries raise them to 1000 and 23.
        ret.put("meteorite_silver_boots", new ArmorStats(8, 0, 0, 900, 14, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The heavy counterpart, with weight "heavy" and Armor 12 and the same bonuses. In each
        // base metal set the chestplate has the highest Armor and the boots the lowest; here the
        // values are 12, 14, 13 and 10.
        ret.put("dimeritium_helmet", new ArmorStats(12, 0, 0, 900, 14, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 1, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Across the four dimeritium pieces, the ADD_VALUE amounts total 5 + 20 + 10 + 5 = 40
        // monster_resistance and 1 + 5 + 3 + 2 = 11 elementa_resistance. These match the lighter
        // metal sets, because only Armor and weight change with the metal.
        ret.put("dimeritium_chestplate", new ArmorStats(14, 0, 0, 900, 14, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 20, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The classes list is built when this runs, from PlayerClassRegistry entries through
        // getId(). Those results must be ResourceLocation values, because ArmorStats.classes is
        // declared as List<ResourceLocation>.
        ret.put("dimeritium_leggings", new ArmorStats(13, 0, 0, 900, 14, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // List.of rejects null elements. If any getId() call here returned null, the resulting
        // NullPointerException would pass through init uncaught, since it is neither an
        // IOException nor a CommandSyntaxException.
        ret.put("dimeritium_boots", new ArmorStats(10, 0, 0, 900, 14, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.05F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );


        ////////////////////////// ENHANCED

        ret.put("enhanced_dark_iron_helmet", new ArmorStats(14, 0, 0, 1000, 23, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Enhanced dark iron chestplate: MaxUses 1000, reqLvl 23, attack boost 0.06. Compared with
        // the base chestplate, monster_resistance rises from 20 to 30 and elementa_resistance from
        // 5 to 8.
        ret.put("enhanced_dark_iron_chestplate", new ArmorStats(15, 0, 0, 1000, 23, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The enhanced leggings keep the base tier's monster_resistance of 10, while
        // elementa_resistance moves from 3 to 4. Armor 14 equals the enhanced dark iron helmet's
        // value.
        ret.put("enhanced_dark_iron_leggings", new ArmorStats(14, 0, 0, 1000, 23, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // With four enhanced pieces the attack factors compound to 1.06^4 ≈ 1.2625, about a 26
        // percent rise on the final damage value. Each enhanced metal piece has exactly five more
        // Armor than its base counterpart; for these boots, 7 becomes 12.
        ret.put("enhanced_dark_iron_boots", new ArmorStats(12, 0, 0, 1000, 23, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Enhanced meteorite silver helmet: Armor 15, one more than the enhanced dark iron helmet,
        // with the same 0.06, 5 and 2 bonuses and the weight "medium".
        ret.put("enhanced_meteorite_silver_helmet", new ArmorStats(15, 0, 0, 1000, 23, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 17. The enhanced chestplates of all three metals share monster_resistance 30 and
        // elementa_resistance 8.
        ret.put("enhanced_meteorite_silver_chestplate", new ArmorStats(17, 0, 0, 1000, 23, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 16, with the same 0.06, 10 and 4 bonuses as the other enhanced leggings.
        ret.put("enhanced_meteorite_silver_leggings", new ArmorStats(16, 0, 0, 1000, 23, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The enhanced meteorite silver set totals 15 + 17 + 16 + 13 = 61 Armor, exactly 20 more
        // than the base set's 41, which matches the step of five per piece.
        ret.put("enhanced_meteorite_silver_boots", new ArmorStats(13, 0, 0, 1000, 23, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Enhanced dimeritium helmet: Armor 17, weight "heavy". Its modifier ids are the same
        // helmet_ ids used by the other two metals, since only one helmet can be worn at a time.
        ret.put("enhanced_dimeritium_helmet", new ArmorStats(17, 0, 0, 1000, 23, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 19 for the enhanced heavy chestplate. Like every metal entry, its classes list
        // holds OLD_BLOOD and DWARF and neither WITCHER nor SORCERER.
        ret.put("enhanced_dimeritium_chestplate", new ArmorStats(19, 0, 0, 1000, 23, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 18, with monster_resistance 10 and elementa_resistance 4, as for the other
        // enhanced leggings.
        ret.put("enhanced_dimeritium_leggings", new ArmorStats(18, 0, 0, 1000, 23, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The enhanced dimeritium set totals 17 + 19 + 18 + 15 = 69 Armor. Elementa_resistance
        // across any enhanced metal set adds up to 2 + 8 + 4 + 3 = 17.
        ret.put("enhanced_dimeritium_boots", new ArmorStats(15, 0, 0, 1000, 23, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.06F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        ////////////// SUPERIOR
        ret.put("superior_dark_iron_helmet", new ArmorStats(15, 0, 0, 1100, 29, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Superior tier: MaxUses 1100, reqLvl 29, attack boost 0.08. The chestplate's
        // monster_resistance reaches 35 and its elementa_resistance 11.
        ret.put("superior_dark_iron_chestplate", new ArmorStats(17, 0, 0, 1100, 29, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 35, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Superior is the first tier where the leggings go above monster_resistance 10, to 15,
        // with elementa_resistance 5.
        ret.put("superior_dark_iron_leggings", new ArmorStats(16, 0, 0, 1100, 29, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Four 0.08 boosts compound to 1.08^4 ≈ 1.3605. Superior metal Armor rises over enhanced
        // by 1, 2, 2 and 1 for helmet, chestplate, leggings and boots; these boots go from 12 to
        // 13.
        ret.put("superior_dark_iron_boots", new ArmorStats(13, 0, 0, 1100, 29, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Superior meteorite silver helmet, Armor 16. The helmet's monster_resistance is 5 in
        // every metal tier up to mastercrafted; only its elementa_resistance grows, here to 3.
        ret.put("superior_meteorite_silver_helmet", new ArmorStats(16, 0, 0, 1100, 29, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 19, two more than the enhanced meteorite silver chestplate's 17.
        ret.put("superior_meteorite_silver_chestplate", new ArmorStats(19, 0, 0, 1100, 29, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 35, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 18, with the superior leggings bonuses of 0.08, 15 and 5.
        ret.put("superior_meteorite_silver_leggings", new ArmorStats(18, 0, 0, 1100, 29, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The superior meteorite silver set totals 16 + 19 + 18 + 14 = 67 Armor. The boots'
        // elementa_resistance here is 4, one more than the enhanced boots.
        ret.put("superior_meteorite_silver_boots", new ArmorStats(14, 0, 0, 1100, 29, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Superior dimeritium helmet: Armor 18, weight "heavy". The monster_resistance amounts of
        // any superior metal set total 5 + 35 + 15 + 5 = 60.
        ret.put("superior_dimeritium_helmet", new ArmorStats(18, 0, 0, 1100, 29, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 21, the highest chestplate value among the superior metal entries.
        ret.put("superior_dimeritium_chestplate", new ArmorStats(21, 0, 0, 1100, 29, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 35, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 20, with the same leggings bonuses as the other superior metal sets.
        ret.put("superior_dimeritium_leggings", new ArmorStats(20, 0, 0, 1100, 29, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The superior dimeritium set totals 18 + 21 + 20 + 16 = 75 Armor and 3 + 11 + 5 + 4 = 23
        // elementa_resistance.
        ret.put("superior_dimeritium_boots", new ArmorStats(16, 0, 0, 1100, 29, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.08F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        ////////// MASTERCRAFTED

        ret.put("mastercrafted_dark_iron_helmet", new ArmorStats(26, 0, 0, 2000, 34, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Mastercrafted tier: MaxUses 2000, reqLvl 34, attack boost 0.1 written as 0.1F. The
        // chestplate's monster_resistance reaches 45, while its elementa_resistance stays at the
        // superior value of 11.
        ret.put("mastercrafted_dark_iron_chestplate", new ArmorStats(27, 0, 0, 2000, 34, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 45, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 26, the same value as the mastercrafted dark iron helmet, with leggings
        // resistances of 15 and 6.
        ret.put("mastercrafted_dark_iron_leggings", new ArmorStats(26, 0, 0, 2000, 34, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Four 0.1 boosts give 1.1^4 = 1.4641. Mastercrafted metal Armor exceeds superior by 11,
        // 10, 10 and 11 per piece; these boots go from 13 to 24.
        ret.put("mastercrafted_dark_iron_boots", new ArmorStats(24, 0, 0, 2000, 34, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Mastercrafted meteorite silver helmet: Armor 27, with the helmet's elementa_resistance
        // now 4.
        ret.put("mastercrafted_meteorite_silver_helmet", new ArmorStats(27, 0, 0, 2000, 34, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 29. MaxUses runs 900, 1000, 1100, 2000 and 3000 across the five tiers, so this
        // tier's step of 900 is far larger than the earlier steps of 100.
        ret.put("mastercrafted_meteorite_silver_chestplate", new ArmorStats(29, 0, 0, 2000, 34, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 45, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 28, with leggings resistances of 15 and 6.
        ret.put("mastercrafted_meteorite_silver_leggings", new ArmorStats(28, 0, 0, 2000, 34, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The mastercrafted meteorite silver set totals 27 + 29 + 28 + 25 = 109 Armor.
        ret.put("mastercrafted_meteorite_silver_boots", new ArmorStats(25, 0, 0, 2000, 34, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Mastercrafted dimeritium helmet: Armor 29, weight "heavy". Elementa_resistance totals 4
        // + 11 + 6 + 5 = 26 across any mastercrafted metal set.
        ret.put("mastercrafted_dimeritium_helmet", new ArmorStats(29, 0, 0, 2000, 34, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 31, with monster_resistance 45 and elementa_resistance 11.
        ret.put("mastercrafted_dimeritium_chestplate", new ArmorStats(31, 0, 0, 2000, 34, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 45, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 11, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 30. On its own, this piece's 0.1 attack boost turns a final damage of 12.0 into
        // 13.2.
        ret.put("mastercrafted_dimeritium_leggings", new ArmorStats(30, 0, 0, 2000, 34, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // The mastercrafted dimeritium set totals 29 + 31 + 30 + 27 = 117 Armor.
        ret.put("mastercrafted_dimeritium_boots", new ArmorStats(27, 0, 0, 2000, 34, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.1F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        ///////////////////////// GRAND MASTER

        ret.put("grandmaster_dark_iron_helmet", new ArmorStats(26, 0, 0, 3000, 41, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Grandmaster tier: MaxUses 3000, reqLvl 41, attack boost 0.11. The chestplate's
        // resistances are 46 and 17; the elementa value rises by six over mastercrafted.
        ret.put("grandmaster_dark_iron_chestplate", new ArmorStats(34, 0, 0, 3000, 41, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 46, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 17, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 33, with leggings resistances of 16 and 7.
        ret.put("grandmaster_dark_iron_leggings", new ArmorStats(33, 0, 0, 3000, 41, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 16, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 7, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Four 0.11 boosts compound to 1.11^4 ≈ 1.5181. The dark iron grandmaster pieces total 26
        // + 34 + 33 + 30 = 123 Armor.
        ret.put("grandmaster_dark_iron_boots", new ArmorStats(30, 0, 0, 3000, 41, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Grandmaster meteorite silver helmet, Armor 34. The grandmaster helmets give
        // monster_resistance 6, the only metal tier where a helmet's value is not 5.
        ret.put("grandmaster_meteorite_silver_helmet", new ArmorStats(34, 0, 0, 3000, 41, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Armor 36. Grandmaster meteorite silver pieces sit exactly seven Armor above their
        // mastercrafted counterparts; this chestplate goes from 29 to 36.
        ret.put("grandmaster_meteorite_silver_chestplate", new ArmorStats(36, 0, 0, 3000, 41, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 46, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 17, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );
        // Armor 35, with bonuses of 0.11, 16 and 7.
        ret.put("grandmaster_meteorite_silver_leggings", new ArmorStats(35, 0, 0, 3000, 41, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 16, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 7, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // The grandmaster meteorite silver set totals 34 + 36 + 35 + 32 = 137 Armor.
        ret.put("grandmaster_meteorite_silver_boots", new ArmorStats(32, 0, 0, 3000, 41, 0, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Grandmaster dimeritium helmet: Armor 36, weight "heavy". Monster_resistance for a
        // grandmaster metal set totals 6 + 46 + 16 + 6 = 74.
        ret.put("grandmaster_dimeritium_helmet", new ArmorStats(36, 0, 0, 3000, 41, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Armor 38, the highest Armor among the metal entries.
        ret.put("grandmaster_dimeritium_chestplate", new ArmorStats(38, 0, 0, 3000, 41, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 46, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 17, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // Armor 37. Elementa_resistance totals 5 + 17 + 7 + 6 = 35 across a grandmaster metal set.
        ret.put("grandmaster_dimeritium_leggings", new ArmorStats(37, 0, 0, 3000, 41, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 16, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 7, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        // The grandmaster dimeritium set totals 36 + 38 + 37 + 34 = 145 Armor. It is the last
        // metal entry before the tunic series.
        ret.put("grandmaster_dimeritium_boots", new ArmorStats(34, 0, 0, 3000, 41, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.OLD_BLOOD.getId(),
                        PlayerClassRegistry.DWARF.getId()
                ))
        );

        ///////////////// SORCERER TUNIC
        ret.put("tunic_hood", new ArmorStats(30, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_chaos_regen_boost"), 0.2F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Tunic chestplate, open only to SORCERER: Armor 100, far above any metal chestplate, and
        // just two bonuses, extra_max_chaos +30 and monster_resistance +17. It has no
        // elementa_resistance modifier, so code reading attributes must not assume three entries
        // per item.
        ret.put("tunic_chestplate", new ArmorStats(100, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 17, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The tunic leggings add 20 to extra_max_chaos, so together with the chestplate's 30 the
        // base tunic gives 50. They also add 5 monster_resistance and 4 elementa_resistance.
        ret.put("tunic_leggings", new ArmorStats(33, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  20, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The tunic boots mirror the hood, each adding 0.2 to extra_chaos_regen, 0.4 for the pair.
        // Their modifier ids are distinct (helmet_ and boots_), so both can apply at once. Armor
        // 33 equals the leggings' value.
        ret.put("tunic_boots", new ArmorStats(33, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_chaos_regen_boost"), 0.2F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );

                ////////////// ENHANCED
        ret.put("enhanced_tunic_hood", new ArmorStats(45, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_chaos_regen_boost"), 0.33F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The enhanced tunic uses reqLvl 24, one more than the enhanced metal sets' 23, while
        // MaxUses stays at 1000. The chestplate adds 40 extra_max_chaos and 20 monster_resistance.
        ret.put("enhanced_tunic_chestplate", new ArmorStats(120, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  40, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 20, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The enhanced leggings add 30 extra_max_chaos, 70 together with the chestplate, plus 9
        // monster and 5 elementa resistance.
        ret.put("enhanced_tunic_leggings", new ArmorStats(47, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The enhanced hood and boots each add 0.33 extra_chaos_regen, 0.66 together.
        ret.put("enhanced_tunic_boots", new ArmorStats(47, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_chaos_regen_boost"), 0.33F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );

        ////////////// Superior
        ret.put("superior_tunic_hood", new ArmorStats(57, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_chaos_regen_boost"), 0.42F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 4, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Superior tunic: reqLvl 30 against 29 for superior metal. The chestplate has Armor 160
        // with 50 extra_max_chaos and 28 monster_resistance.
        ret.put("superior_tunic_chestplate", new ArmorStats(160, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  50, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 28, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The leggings add 40 extra_max_chaos, 90 together with the chestplate, plus resistances
        // of 11 and 6.
        ret.put("superior_tunic_leggings", new ArmorStats(57, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  40, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Boots and hood each give 0.42 extra_chaos_regen, 0.84 for the pair. Hood, leggings and
        // boots all have Armor 57 at this tier.
        ret.put("superior_tunic_boots", new ArmorStats(57, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_chaos_regen_boost"), 0.42F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );

        ////////////// MASTERCRAFTED
        ret.put("mastercrafted_tunic_hood", new ArmorStats(63, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_chaos_regen_boost"), 0.52F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Mastercrafted tunic chestplate: Armor 185, reqLvl 36, extra_max_chaos 60 and
        // monster_resistance 35.
        ret.put("mastercrafted_tunic_chestplate", new ArmorStats(185, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  60, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 35, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The leggings add 50 extra_max_chaos, 110 together with the chestplate, plus resistances
        // of 12 and 7.
        ret.put("mastercrafted_tunic_leggings", new ArmorStats(68, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  50, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 12, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 7, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Hood and boots give 0.52 extra_chaos_regen each, 1.04 together.
        ret.put("mastercrafted_tunic_boots", new ArmorStats(68, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_chaos_regen_boost"),  0.52F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );

        ////////////// GRANDMASTER
        ret.put("grandmaster_tunic_hood", new ArmorStats(77, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_chaos_regen_boost"), 0.63F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Grandmaster tunic: reqLvl 50, nine more than the grandmaster metal sets' 41. The
        // chestplate has Armor 210 with 70 extra_max_chaos and 40 monster_resistance.
        ret.put("grandmaster_tunic_chestplate", new ArmorStats(210, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  70, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 40, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The leggings add 60 extra_max_chaos, 130 together with the chestplate.
        ret.put("grandmaster_tunic_leggings", new ArmorStats(81, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  60, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 13, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Hood and boots give 0.63 each, 1.26 extra_chaos_regen together. Tunic Armor at this tier
        // sums to 77 + 210 + 81 + 81 = 449.
        ret.put("grandmaster_tunic_boots", new ArmorStats(81, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_chaos_regen"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_chaos_regen_boost"), 0.63F, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );


        // witcher school armor sets

        addCatBasicArmor(ret);
        // The school sets are split into helpers that all write into the same ret map. Their keys
        // use distinct prefixes (feline_, griffin_, wolf_, bear_ plus the tier words), so call
        // order does not change the result; a repeated key would make the later put replace the
        // earlier value.
        addCatEnhancedArmor(ret);
        addCatSuperiorArmor(ret);
        addCatMasterCraftedArmor(ret);
        addCatGrandMasterArmor(ret);

        // The griffin helpers swap the attack boost for witcherworld:sign_intensity bonuses and
        // use the weight "medium".
        addGriffinBasicArmor(ret);
        addGriffinEnhancedArmor(ret);
        addGriffinSuperiorArmor(ret);
        addGriffinMasterCraftedArmor(ret);
        addGriffinGrandMasterArmor(ret);

        // The wolf helpers mix attack boosts with sign_intensity, and every wolf chestplate gets
        // only a monster_resistance bonus.
        addWolfBasicArmor(ret);
        addWolfEnhancedArmor(ret);
        addWolfSuperiorArmor(ret);
        addWolfMasterCraftedArmor(ret);
        addWolfGrandMasterArmor(ret);

        // The bear helpers give only monster_resistance and elementa_resistance, and every bear
        // piece has weight "heavy".
        addBearBasicArmor(ret);
        addBearEnhancedArmor(ret);
        addBearSuperiorArmor(ret);
        addBearMasterCraftedArmor(ret);
        addBearGrandMasterArmor(ret);

        // A single zireael chestplate: weight "heavy", Armor 38, MaxUses 3000, reqLvl 58,
        // glyphCount 0, and one monster_resistance bonus of 52. Its classes list of WITCHER and
        // OLD_BLOOD is the only default entry that combines those two.
        ret.put("zireael_chestplate", new ArmorStats(38, 0, 0, 3000, 58, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 52, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.WITCHER.getId(),
                        PlayerClassRegistry.OLD_BLOOD.getId()
                ))
        );
        // init passes this map straight to gson.toJson and does not keep it, so the table get
        // reads is always the one parsed back from the file.
        return ret;
    }

    /**
     * Adds the four unprefixed feline pieces, open only to WITCHER and weighted "light", with
     * arguments in the same order as in getDefaults. Unlike every metal entry, the chestplate has
     * a nonzero glyphCount.
     */
    private static void addCatBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Feline helmet: Armor 10, attack boost 0.05, monster_resistance 1, elementa_resistance 3.
        // Its monster bonus is a fifth of the base dark iron helmet's 5.
        ret.put("feline_helmet", new ArmorStats(10, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 1f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Chestplate: Armor 12, glyphCount 1, elementa_resistance 6 and only 2 monster_resistance.
        // This reverses the metal chestplates, whose monster_resistance is the larger value.
        ret.put("feline_chestplate", new ArmorStats(12, 0, 0, 900, 14, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Leggings: Armor 11, with resistances of 2 and 5.
        ret.put("feline_leggings", new ArmorStats(11, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Boots: Armor 8. The base feline set totals 1 + 2 + 2 + 1 = 6 monster_resistance and 3 +
        // 6 + 5 + 3 = 17 elementa_resistance.
        ret.put("feline_boots", new ArmorStats(8, 0, 0, 900, 14, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 1f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Enhanced feline: MaxUses 1000, reqLvl 23, attack boost 0.06. The glyphCounts are 0, 2, 1 and
     * 0 from helmet to boots, 3 in all.
     */
    private static void addCatEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 15, monster_resistance 2, elementa_resistance 4.
        ret.put("enhanced_feline_helmet", new ArmorStats(15, 0, 0, 1000, 23, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 17, with glyphCount 2 and elementa_resistance 7.
        ret.put("enhanced_feline_chestplate", new ArmorStats(17, 0, 0, 1000, 23, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 7f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 16, glyphCount 1, with resistances of 3 and 6.
        ret.put("enhanced_feline_leggings", new ArmorStats(16, 0, 0, 1000, 23, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 13. Compared with the base feline boots, Armor rises by 5 and each resistance by
        // 1.
        ret.put("enhanced_feline_boots", new ArmorStats(13, 0, 0, 1000, 23, 0, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 2f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Superior feline: MaxUses 1100 but reqLvl 34, five more than the superior metal entries' 29.
     * The attack boost is 0.07, and the glyphCounts 1, 3, 2 and 1 sum to 7.
     */
    private static void addCatSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 16, monster_resistance 4, elementa_resistance 5.
        ret.put("superior_feline_helmet", new ArmorStats(16, 0, 0, 1100, 34, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 19, glyphCount 3, and elementa_resistance 15, more than double the enhanced
        // chestplate's 7.
        ret.put("superior_feline_chestplate", new ArmorStats(19, 0, 0, 1100, 34, 3, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 15f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 18, glyphCount 2, with resistances of 4 and 7.
        ret.put("superior_feline_leggings", new ArmorStats(18, 0, 0, 1100, 34, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 7f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 14, glyphCount 1. A full superior feline set multiplies final attack damage by
        // 1.07^4 ≈ 1.3108.
        ret.put("superior_feline_boots", new ArmorStats(14, 0, 0, 1100, 34, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.07f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 3f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Mastercrafted feline: MaxUses 2000, reqLvl 41, attack boost 0.08. The glyphCounts repeat the
     * superior pattern of 1, 3, 2 and 1.
     */
    private static void addCatMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 27, with resistances of 5 and 6.
        ret.put("mastercrafted_feline_helmet", new ArmorStats(27, 0, 0, 2000, 41, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","helmet_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 29, with elementa_resistance 30, double the superior chestplate's 15.
        ret.put("mastercrafted_feline_chestplate", new ArmorStats(29, 0, 0, 2000, 41, 3, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","chestplate_elementa_resistance"), 30f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 28, glyphCount 2, with resistances of 5 and 8.
        ret.put("mastercrafted_feline_leggings", new ArmorStats(28, 0, 0, 2000, 41, 2, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_monster_resistance"), 5f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","leggings_elementa_resistance"), 8f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));

        // Armor 25. The set totals 5 + 5 + 5 + 4 = 19 monster_resistance and 6 + 30 + 8 + 6 = 50
        // elementa_resistance.
        ret.put("mastercrafted_feline_boots", new ArmorStats(25, 0, 0, 2000, 41, 1, "light", List.of(
                new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_monster_resistance"), 4f, AttributeModifier.Operation.ADD_VALUE)),
                new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld","boots_elementa_resistance"), 6f, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

	/**
	 * Grandmaster feline, with one argument per line but the same order: Armor, ArmorToughness,
	 * KnockbackResistance, MaxUses, reqLvl, glyphCount, weight, attributes, classes. The pieces
	 * have Armor 34, 36, 35 and 32, MaxUses 3000, reqLvl 58, and glyphCounts 2, 3, 2 and 2 (sum
	 * 9). Each adds a 0.09 attack boost, so a full set multiplies by 1.09^4 ≈ 1.4116. The
	 * chestplate's elementa_resistance is 40 while the other three give 7 each; monster_resistance
	 * totals 6 + 6 + 5 + 5 = 22.
	 */
	private static void addCatGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {

        // Chapéu Grão-Mestre de Gato
        ret.put("grandmaster_feline_helmet", new ArmorStats(
            34,
            0,
            0,
            3000,
            58,
            2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Grão-Mestre de Gato
        ret.put("grandmaster_feline_chestplate", new ArmorStats(
            36,
            0,
            0,
            3000,
            58,
            3,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        40.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Grão-Mestre de Gato
        ret.put("grandmaster_feline_leggings", new ArmorStats(
           35,
           0,
           0,
           3000,
           58,
           2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Grão-Mestre de Gato
        ret.put("grandmaster_feline_boots", new ArmorStats(
            32,
            0,
            0,
            3000,
            58,
            2,
            "light",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("minecraft:generic.attack_damage"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"),
                        0.09f,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }
	

    /**
     * Basic griffin set: weight "medium", WITCHER only, MaxUses 900 and reqLvl 11, below the 14 of
     * the other base sets. Each piece adds 5 sign_intensity, 20 for the set. Elementa_resistance
     * totals 3 + 15 + 4 + 3 = 25 and monster_resistance 1 + 2 + 4 + 1 = 8. Armor is 11, 12, 12 and
     * 9; only the chestplate has a glyph, with count 1, and no piece touches attack damage.
     */
    private static void addGriffinBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR BASIC ===

        // Capacete Griffin Básico
        ret.put("griffin_helmet", new ArmorStats(
            11,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        1.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Básico
        ret.put("griffin_chestplate", new ArmorStats(
            12,
            0,
            0,
            900,
            11,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        15.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Básica
        ret.put("griffin_leggings", new ArmorStats(
            12,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Básica
        ret.put("griffin_boots", new ArmorStats(
            9,
            0,
            0,
            900,
            11,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        1.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

	
	
	
	
    /**
     * Enhanced griffin: MaxUses 1000, reqLvl 18. Sign_intensity is 6, 10, 6 and 6 (28 in total),
     * so the chestplate now gives more than the other pieces. Elementa_resistance totals 5 + 17 +
     * 7 + 5 = 34 and monster_resistance 2 + 3 + 3 + 2 = 10. Armor is 15, 17, 17 and 14, and
     * glyphCounts are 0, 2, 1 and 0.
     */
    private static void addGriffinEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR ENHANCED ===

        // Capacete Griffin Aprimorado
        ret.put("enhanced_griffin_helmet", new ArmorStats(
            15,
            0,
            0,
            1000,
            18,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Aprimorado
        ret.put("enhanced_griffin_chestplate", new ArmorStats(
            17,
            0,
            0,
            1000,
            18,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        17.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Aprimorada
        ret.put("enhanced_griffin_leggings", new ArmorStats(
            17,
            0,
            0,
            1000,
            18,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
               new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        7.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Aprimorada
        ret.put("enhanced_griffin_boots", new ArmorStats(
            14,
            0,
            0,
            1000,
            18,
            0,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        2.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

	
	
	
    /**
     * Superior griffin: MaxUses 1100, reqLvl 26. Sign_intensity is 8, 10, 8 and 8 (34 in total).
     * Elementa_resistance totals 6 + 22 + 12 + 6 = 46 and monster_resistance 4 + 4 + 4 + 3 = 15.
     * Armor is 17, 19, 19 and 15, and glyphCounts are 1, 3, 2 and 1.
     */
    private static void addGriffinSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR SUPERIOR ===

        // Capacete Griffin Superior
        ret.put("superior_griffin_helmet", new ArmorStats(
            17,
            0,
            0,
            1100,
            26,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Superior
        ret.put("superior_griffin_chestplate", new ArmorStats(
            19,
            0,
            0,
            1100,
            26,
            3,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        22.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Superior
        ret.put("superior_griffin_leggings", new ArmorStats(
            19,
            0,
            0,
            1100,
            26,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        12.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Superior
        ret.put("superior_griffin_boots", new ArmorStats(
            15,
            0,
            0,
            1100,
            26,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        3.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        6.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Mastercrafted griffin: MaxUses 2000, reqLvl 35. The chestplate's sign_intensity doubles to
     * 20, giving 10 + 20 + 10 + 10 = 50 for the set. Elementa_resistance totals 8 + 30 + 22 + 8 =
     * 68 and monster_resistance 5 + 5 + 5 + 4 = 19. Armor is 27, 29, 29 and 26, and glyphCounts
     * are 1, 3, 2 and 1.
     */
    private static void addGriffinMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        
        // === GRIFFIN ARMOR MASTERCRAFTED ===

        // Capacete Griffin Mestre
        ret.put("mastercrafted_griffin_helmet", new ArmorStats(
            27,
            0,
            0,
            2000,
            35,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Peitoral Griffin Mestre
        ret.put("mastercrafted_griffin_chestplate", new ArmorStats(
            29,
            0,
            0,
            2000,
            35,
            3,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"),
                        20.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"),
                        30.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Calça Griffin Mestre
        ret.put("mastercrafted_griffin_leggings", new ArmorStats(
            29,
            0,
            0,
            2000,
            35,
            2,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                        5.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                        22.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
            ),
            List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Bota Griffin Mestre
        ret.put("mastercrafted_griffin_boots", new ArmorStats(
            26,
            0,
            0,
            2000,
            35,
            1,
            "medium",
            List.of(
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:sign_intensity"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"),
                        10.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:monster_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                        4.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                ),
                new AttributeStat(
                    ResourceLocation.parse("witcherworld:elementa_resistance"),
                    new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"),
                        8.0,
                        AttributeModifier.Operation.ADD_VALUE
                    )
                )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));


     
    }

    /**
     * Grandmaster griffin in a compact layout: MaxUses 3000, reqLvl 46, Armor 35, 36, 35 and 33,
     * glyphCounts 2, 3, 2 and 2. Sign_intensity totals 11 + 22 + 11 + 11 = 55, elementa_resistance
     * 12 + 33 + 28 + 8 = 81, and monster_resistance 6 + 6 + 5 + 5 = 22. The amounts are int
     * literals, which widen to the double amount that AttributeModifier takes.
     */
    private static void addGriffinGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Grandmaster Griffin Helmet
        ret.put("grandmaster_griffin_helmet", new ArmorStats(
                35, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 12, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Chestplate
        ret.put("grandmaster_griffin_chestplate", new ArmorStats(
                36, 0, 0,
                3000,
                46,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_sign_intensity"), 22, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_elementa_resistance"), 33, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Leggings
        ret.put("grandmaster_griffin_leggings", new ArmorStats(
                35, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 28, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Grandmaster Griffin Boots
        ret.put("grandmaster_griffin_boots", new ArmorStats(
                33, 0, 0,
                3000,
                46,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_sign_intensity"), 11, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Basic wolf set: weight "medium", WITCHER only, MaxUses 900, reqLvl 14. The pieces carry
     * different numbers of bonuses. The helmet has 3 (sign_intensity, monster, elementa) and the
     * chestplate 1 (monster_resistance 9). The leggings have 4 (attack 0.05, sign 5, monster 6,
     * elementa 10) and the boots 2 (attack 0.05, monster 2). The two attack boosts give a factor
     * of 1.05 × 1.05 = 1.1025, and sign_intensity totals 10. Armor is 11, 12, 12 and 9.
     */
    private static void addWolfBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Wolf Helmet
        ret.put("wolf_helmet", new ArmorStats(
                11, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Chestplate
        ret.put("wolf_chestplate", new ArmorStats(
                12, 0, 0,
                900,
                14,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Leggings
        ret.put("wolf_leggings", new ArmorStats(
                12, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 5, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Wolf Boots
        ret.put("wolf_boots", new ArmorStats(
                9, 0, 0,
                900,
                14,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.05f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 2, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Enhanced wolf: MaxUses 1000, reqLvl 21. The helmet gains a fourth bonus, a 0.06 attack
     * boost, so three pieces now multiply attack: 1.06^3 ≈ 1.1910. The chestplate's
     * monster_resistance doubles from 9 to 18, and the leggings give sign 6, monster 7 and
     * elementa 16. Armor is 16, 17, 16 and 14, and glyphCounts are 0, 2, 1 and 0.
     */
    private static void addWolfEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Enhanced Wolf Helmet
        ret.put("enhanced_wolf_helmet", new ArmorStats(
                16, 0, 0,
                1000,
                21,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Chestplate
        ret.put("enhanced_wolf_chestplate", new ArmorStats(
                17, 0, 0,
                1000,
                21,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 18, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Leggings
        ret.put("enhanced_wolf_leggings", new ArmorStats(
                16, 0, 0,
                1000,
                21,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 6, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 7, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 16, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Enhanced Wolf Boots
        ret.put("enhanced_wolf_boots", new ArmorStats(
                14, 0, 0,
                1000,
                21,
                0,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.06f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 3, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Superior wolf: MaxUses 1100, reqLvl 34. The helmet has no attack boost here and gives 8 each
     * of sign_intensity, monster and elementa resistance. Only the leggings and boots multiply
     * attack, by 1.08 × 1.08 = 1.1664. The chestplate's monster_resistance is 25 and the leggings'
     * elementa_resistance 20. Armor is 17, 19, 19 and 15, and glyphCounts are 1, 3, 2 and 1.
     */
    private static void addWolfSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Superior Wolf Helmet
        ret.put("superior_wolf_helmet", new ArmorStats(
                17, 0, 0,
                1100,
                34,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Chestplate
        ret.put("superior_wolf_chestplate", new ArmorStats(
                19, 0, 0,
                1100,
                34,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 25, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Leggings
        ret.put("superior_wolf_leggings", new ArmorStats(
                19, 0, 0,
                1100,
                34,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 8, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 20, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Superior Wolf Boots
        ret.put("superior_wolf_boots", new ArmorStats(
                15, 0, 0,
                1100,
                34,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.08f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 4, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Mastercrafted wolf: MaxUses 2000, reqLvl 41. The leggings and boots boosts of 0.10 compound
     * to 1.1 × 1.1 = 1.21. The helmet gives sign 10, monster 9 and elementa 10; the chestplate
     * gives monster 30; the leggings' elementa_resistance reaches 30. Armor is 28, 29, 29 and 26,
     * and glyphCounts are 1, 3, 2 and 1.
     */
    private static void addWolfMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Master-Crafted Wolf Helmet
        ret.put("mastercrafted_wolf_helmet", new ArmorStats(
                28, 0, 0,
                2000,
                41,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Chestplate
        ret.put("mastercrafted_wolf_chestplate", new ArmorStats(
                29, 0, 0,
                2000,
                41,
                3,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Leggings
        ret.put("mastercrafted_wolf_leggings", new ArmorStats(
                29, 0, 0,
                2000,
                41,
                2,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"), 0.10f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 10, AttributeModifier.Operation.ADD_VALUE)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 30, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));

        // Master-Crafted Wolf Boots
        ret.put("mastercrafted_wolf_boots", new ArmorStats(
                26, 0, 0,
                2000,
                41,
                1,
                "medium",
                List.of(
                        new AttributeStat(
                                ResourceLocation.parse("minecraft:generic.attack_damage"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"), 0.10f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
                        ),
                        new AttributeStat(
                                ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)
                        )
                ),
                List.of(PlayerClassRegistry.WITCHER.getId())
        ));
    }

    /**
     * Grandmaster wolf, with one compact statement per piece: MaxUses 3000, reqLvl 58, weight
     * "medium", WITCHER only. Armor is 36 for both chestplate and leggings, 35 for the helmet and
     * 33 for the boots; glyphCounts are 2, 3, 2 and 2.
     */
    private static void addWolfGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Helmet: sign_intensity 11, monster_resistance 10 and elementa_resistance 12, with no
        // attack boost.
        ret.put("grandmaster_wolf_helmet", new ArmorStats(35, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                                11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                        10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        12, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Chestplate: a single monster_resistance bonus of 32, the only wolf grandmaster piece
        // with one attribute.
        ret.put("grandmaster_wolf_chestplate", new ArmorStats(36, 0, 0, 3000, 58, 3, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                32, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // The leggings carry all four wolf bonuses: attack 0.11, sign 11, monster 11 and elementa
        // 33. The elementa_resistance of 33 is the largest single value in the wolf sets.
        ret.put("grandmaster_wolf_leggings", new ArmorStats(36, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_attack_boost"),
                                0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:sign_intensity"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_sign_intensity"),
                                        11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                        11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        33, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Boots: attack 0.11 and monster 6. With the leggings the attack factor is 1.11 × 1.11 =
        // 1.2321, and the set's monster_resistance totals 10 + 32 + 11 + 6 = 59.
        ret.put("grandmaster_wolf_boots", new ArmorStats(33, 0, 0, 3000, 58, 2, "medium",
                List.of(new AttributeStat(ResourceLocation.parse("minecraft:generic.attack_damage"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_attack_boost"),
                                0.11F, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                        6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * Basic bear set: weight "heavy", WITCHER only, MaxUses 900, reqLvl 15. The bonuses are only
     * monster_resistance and elementa_resistance, with no attack or sign_intensity. The chestplate
     * and boots have just one bonus each.
     */
    private static void addBearBasicArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 13, the highest helmet value among the base feline, griffin, wolf and bear
        // helmets, with resistances of 2 and 2.
        ret.put("bear_helmet", new ArmorStats(13, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                2, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 18, glyphCount 1, monster_resistance 10.
        ret.put("bear_chestplate", new ArmorStats(18, 0, 0, 900, 15, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                10, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 16, monster_resistance 8, elementa_resistance 2.
        ret.put("bear_leggings", new ArmorStats(16, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                8, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 11, monster_resistance 2. The base bear set totals 13 + 18 + 16 + 11 = 58 Armor
        // and 2 + 10 + 8 + 2 = 22 monster_resistance.
        ret.put("bear_boots", new ArmorStats(11, 0, 0, 900, 15, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                2, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * Enhanced bear: MaxUses 1000, reqLvl 26, glyphCounts 0, 2, 1 and 0. Armor rises by 5 on every
     * piece over the base set.
     */
    private static void addBearEnhancedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 18, with resistances of 3 and 3.
        ret.put("enhanced_bear_helmet", new ArmorStats(18, 0, 0, 1000, 26, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                3, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        3, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 23, glyphCount 2, monster_resistance 20, double the base chestplate's 10.
        ret.put("enhanced_bear_chestplate", new ArmorStats(23, 0, 0, 1000, 26, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                20, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 21, glyphCount 1, with monster and elementa both 10; elementa is five times the
        // base leggings' 2.
        ret.put("enhanced_bear_leggings", new ArmorStats(21, 0, 0, 1000, 26, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                10, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        10, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 16, monster_resistance 3. The set's monster_resistance totals 3 + 20 + 10 + 3 =
        // 36.
        ret.put("enhanced_bear_boots", new ArmorStats(16, 0, 0, 1000, 26, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                3, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * Superior bear: MaxUses 1100, reqLvl 34, glyphCounts 1, 3, 2 and 1.
     */
    private static void addBearSuperiorArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 19, with resistances of 4 and 4.
        ret.put("superior_bear_helmet", new ArmorStats(19, 0, 0, 1100, 34, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                4, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        4, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 25, glyphCount 3, monster_resistance 30.
        ret.put("superior_bear_chestplate", new ArmorStats(25, 0, 0, 1100, 34, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                30, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 23, glyphCount 2, with monster and elementa both 15.
        ret.put("superior_bear_leggings", new ArmorStats(23, 0, 0, 1100, 34, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        15, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 17, glyphCount 1, monster_resistance 4. The set totals 4 + 30 + 15 + 4 = 53
        // monster_resistance and 4 + 15 = 19 elementa_resistance.
        ret.put("superior_bear_boots", new ArmorStats(17, 0, 0, 1100, 34, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                4, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * Mastercrafted bear: MaxUses 2000, reqLvl 41, glyphCounts 1, 3, 2 and 1.
     */
    private static void addBearMasterCraftedArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 30, with resistances of 5 and 5.
        ret.put("mastercrafted_bear_helmet", new ArmorStats(30, 0, 0, 2000, 41, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        5, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 35, glyphCount 3, monster_resistance 40.
        ret.put("mastercrafted_bear_chestplate", new ArmorStats(35, 0, 0, 2000, 41, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                40, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 33, glyphCount 2. The leggings' monster_resistance stays at the superior value of
        // 15 while elementa_resistance rises to 20.
        ret.put("mastercrafted_bear_leggings", new ArmorStats(33, 0, 0, 2000, 41, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                15, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        20, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 28, monster_resistance 5. The set totals 30 + 35 + 33 + 28 = 126 Armor.
        ret.put("mastercrafted_bear_boots", new ArmorStats(28, 0, 0, 2000, 41, 1, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                5, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }
    
    /**
     * Grandmaster bear: MaxUses 3000, reqLvl 58, glyphCounts 2, 3, 2 and 2.
     */
    private static void addBearGrandMasterArmor(Map<String, ArmorStats> ret) throws CommandSyntaxException {
        // Armor 37, with resistances of 6 and 6.
        ret.put("grandmaster_bear_helmet", new ArmorStats(37, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_monster_resistance"),
                                6, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_elementa_resistance"),
                                        6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 42, the highest Armor of any school-set piece defined here, with
        // monster_resistance 46.
        ret.put("grandmaster_bear_chestplate", new ArmorStats(42, 0, 0, 3000, 58, 3, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"),
                                46, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 40, monster_resistance 17, elementa_resistance 25.
        ret.put("grandmaster_bear_leggings", new ArmorStats(40, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"),
                                17, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"),
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"),
                                        25, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
        // Armor 35, monster_resistance 6. The grandmaster bear set totals 37 + 42 + 40 + 35 = 154
        // Armor and 6 + 46 + 17 + 6 = 75 monster_resistance.
        ret.put("grandmaster_bear_boots", new ArmorStats(35, 0, 0, 3000, 58, 2, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"),
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "boots_monster_resistance"),
                                6, AttributeModifier.Operation.ADD_VALUE))),
                List.of(PlayerClassRegistry.WITCHER.getId())));
    }

    /**
     * Returns the entry for an item id such as "wolf_boots", or the shared EMPTY record when the
     * current map has no such key. Before init, or after an IOException in init, every id gets
     * EMPTY. If the file maps a key to a JSON null, the key is present, so getOrDefault returns
     * null instead of EMPTY.
     */
    public static ArmorStats get(String id) {
        // getOrDefault does not insert EMPTY into the map, so later lookups of the same unknown id
        // still miss and still return the same EMPTY instance.
        return registeredArmorStats.getOrDefault(id, EMPTY);
    }
    
    /**
     * A plain value type for one armor item. It is both the in-memory value of
     * registeredArmorStats and the shape Gson writes and reads. Adding, removing or renaming a
     * field therefore changes the JSON layout that existing config files must match. None of the
     * three constructors takes zero arguments, so with plain reflective binding Gson fills the
     * fields without calling any of them. A key missing from the file then leaves its int at 0 and
     * its list null.
     */
    public static class ArmorStats{
        /**
         * Six integers in constructor order. For example, dark_iron_helmet gives Armor 9,
         * ArmorToughness 0, KnockbackResistance 0, MaxUses 900, reqLvl 14 and glyphCount 0. They
         * are final, so after construction only reflection can change them.
         */
        public final int Armor,ArmorToughness,KnockbackResistance,MaxUses,reqLvl,glyphCount;
        /**
         * The only non-final field. Default entries use "light", "medium" or "heavy", but the file
         * may hold any string, and nothing in this class checks the value.
         */
        public String armorWeight;
        /**
         * Bonuses in listed order. Lists from the defaults are built with List.of and cannot be
         * modified; lists read back by Gson's default List handling are ArrayLists, which can.
         */
        public final List<AttributeStat> attributes;
        /**
         * Class ids allowed for the item, as ResourceLocation values. The shorter constructors
         * leave it empty.
         */
        public final List<ResourceLocation> classes;

        /**
         * Full constructor, used for every default entry. Both lists are stored by reference
         * without copying, so the caller's list object becomes this record's list.
         */
        public ArmorStats(int armor,int armorToughness,int knockbackResistance, int maxUses, int reqLvl, int glyphCount,String armorWeight,List<AttributeStat> att,List<ResourceLocation> classes){
            this.Armor=armor;
            this.ArmorToughness=armorToughness;
            this.KnockbackResistance=knockbackResistance;
            this.MaxUses=maxUses;
            this.reqLvl=reqLvl;
            this.glyphCount=glyphCount;
            this.armorWeight=armorWeight;
            this.attributes=att;
            this.classes=classes;
        }
        /**
         * Constructor used for EMPTY. It takes the same six integers and weight, and sets both
         * lists to the shared immutable Collections.emptyList(), so adding to them throws
         * UnsupportedOperationException.
         */
        public ArmorStats(int armor,int armorToughness,int knockbackResistance, int maxUses, int reqLvl, int glyphCount,String armorWeight){
            this.Armor=armor;
            this.ArmorToughness=armorToughness;
            this.KnockbackResistance=knockbackResistance;
            this.MaxUses=maxUses;
            this.reqLvl=reqLvl;
            this.armorWeight=armorWeight;
            this.glyphCount=glyphCount;
            this.attributes=Collections.emptyList();
            this.classes=Collections.emptyList();
        }
        
        /**
         * Weight-only constructor: every integer is 0 and both lists are empty. For example, new
         * ArmorStats("heavy") has Armor 0 and MaxUses 0, unlike EMPTY's 1 and 1000.
         */
        public ArmorStats(String armorWeight){
            this.Armor=0;
            this.ArmorToughness=0;
            this.KnockbackResistance=0;
            this.MaxUses=0;
            this.reqLvl=0;
            this.glyphCount=0;
            this.armorWeight=armorWeight;
            this.attributes=Collections.emptyList();
            this.classes=Collections.emptyList();
        }
    }
}
