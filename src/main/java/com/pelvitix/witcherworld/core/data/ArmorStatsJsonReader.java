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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Loads per-item armor stats from a JSON file in the config directory. The first time the file is
 * missing, it writes a built-in default set there. The loaded map lives in registeredArmorStats
 * and is keyed by item name, for example "dark_iron_helmet".
 */
public class ArmorStatsJsonReader {
    /**
     * newBuilder copies every setting and type adapter of the TagAdapter Gson, so types that
     * instance can write still serialize here. The three extra options only shape the output.
     * Pretty printing keeps the generated file readable for hand editing. serializeNulls writes
     * null fields as explicit nulls instead of dropping them. disableHtmlEscaping keeps characters
     * such as '=', '<', '>' and '&' literal instead of writing them as Unicode escapes.
     */
    public static Gson gson = TagAdapter.getGsonWithTagAdapter().newBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();

    private static ArmorStats EMPTY = new ArmorStats(1, 0, 0,  1000, 0, 0, "light");

    /**
     * Pairs the id of the attribute to change with the modifier to apply to it. The modifier
     * carries its own, separate id. getDefaults gives the two from different namespaces, e.g.
     * attribute "minecraft:generic.attack_damage" with modifier id
     * "witcherworld:helmet_attack_boost".
     */
    public static class AttributeStat {
        public final ResourceLocation attributeId;
        public final AttributeModifier attributeModifier;

        /**
         * CommandSyntaxException is a checked exception, so declaring it here forces getDefaults
         * to declare it too and init to catch it. init rethrows it wrapped in a RuntimeException.
         */
        public AttributeStat(ResourceLocation attributeId, AttributeModifier attribute) throws CommandSyntaxException {
            this.attributeId = attributeId;
            this.attributeModifier = attribute;
        }
    }

    /**
     * Keyed by item name. init replaces this reference rather than filling the existing map, so
     * code that stored the old map keeps seeing the old entries; read the field each time instead.
     * Before init runs it is an empty HashMap.
     */
    public static Map<String, ArmorStats> registeredArmorStats = new HashMap<>();

    /**
     * Makes sure the config directory exists. If jsonConfig is missing, creates it and fills it
     * from getDefaults. Then always loads registeredArmorStats from jsonConfig. A file that
     * already exists is never rewritten, so entries added to getDefaults later do not reach config
     * files created earlier. Those keys stay absent until the file is deleted and regenerated.
     */
    public static void init(File jsonConfig) {
        try {
            // Only this directory is created here. jsonConfig is passed in separately, and
            // File.createNewFile below does not create missing parent directories; it throws
            // IOException instead.
            Path path = Paths.get((FMLPaths.CONFIGDIR.get() + "\\witcherworld"));
            // check if directory exists
            if (Files.notExists(path)) {
                // createDirectories also creates any missing parents and does not fail when the
                // directory already exists.
                Files.createDirectories(path);
            }

            // create the file if it doesn't exist
            if (!jsonConfig.exists() && jsonConfig.createNewFile()) {
                // createNewFile returns false when the file appeared after the exists() check. In
                // that case nothing is written and the file found on disk is read as is. Defaults
                // are written only by the call that actually created the file.
                Map<String, ArmorStats> defaultMap = getDefaults();
                // The anonymous TypeToken subclass keeps the full Map<String, ArmorStats> type at
                // runtime despite erasure. With a plain Map.class, Gson would read the values back
                // as its own generic maps instead of ArmorStats. The read below uses the same type
                // so that writing and reading agree.
                String json = gson.toJson(defaultMap, new TypeToken<Map<String, ArmorStats>>() {}.getType());
                // FileWriter encodes with the platform default charset, and the FileReader below
                // decodes with the same default, so both sides match as long as they run under the
                // same settings.
                FileWriter writer = new FileWriter(jsonConfig);
                writer.write(json);
                // Closing flushes the writer's buffer before the FileReader below opens the same
                // file. Without it the reader could see an empty or partial file. Even on the
                // first run, the map comes from parsing this text, not from the objects
                // getDefaults returned, so every default has to survive a write and a read through
                // gson.
                writer.close();
            }
            //sets registeredArmorStats to the values from this config file
            registeredArmorStats = gson.fromJson(new FileReader(jsonConfig), new TypeToken<Map<String, ArmorStats>>() {}.getType());
        } catch (IOException e) {
            // Reached for an IOException from directory creation, file creation, writing, or
            // opening the FileReader. All of these happen before the assignment, so
            // registeredArmorStats keeps its earlier contents (an empty map on a first call).
            // Malformed JSON is not an IOException: Gson reports it as the unchecked
            // JsonSyntaxException, which neither clause catches, so it propagates out of init.
            System.out.println("Error creating default configuration.");
        } catch (CommandSyntaxException e) {
            // The only source of CommandSyntaxException here is getDefaults, through the
            // AttributeStat constructor. Wrapping it in an unchecked exception means init itself
            // needs no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the built-in stats that are written to a newly created config file. Each entry
     * passes, in order, six numbers, a weight class string ("light", "medium" or "heavy"), a list
     * of AttributeStat and a list of player class ids. The lists come from List.of, which is
     * immutable and throws NullPointerException on a null element, so a class whose getId()
     * returns null makes this method fail before anything is returned.
     */
    private static Map<String, ArmorStats> getDefaults() throws CommandSyntaxException {
        // HashMap iteration order is unspecified, so keys in the written JSON do not follow the
        // order of the put calls below. A repeated key silently replaces the earlier value, since
        // put overwrites.
        Map<String, ArmorStats> ret = new HashMap<>();
        // Within one tier the metal sets share every number except the first argument. Here the
        // fourth and fifth arguments are 900 and 14; in the enhanced, superior, mastercrafted and
        // grandmaster tiers they become 1000/23, 1100/29, 2000/34 and 3000/41. The 0.05F is a
        // float widened to AttributeModifier's double amount, so the modifier holds
        // 0.05000000074505806, not 0.05. Integer amounts such as 5 widen exactly.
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
        // ADD_VALUE amounts add up across slots. A full basic dark iron set gives
        // monster_resistance 5 + 20 + 10 + 5 = 40 and elementa_resistance 1 + 5 + 3 + 2 = 11.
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
        // Modifier ids carry the slot as a prefix ("helmet_attack_boost", "leggings_attack_boost"
        // and so on). Pieces for different slots therefore never share an id on the same
        // attribute, and all four apply together. The same id is reused by every material and tier
        // within one slot. An attribute instance keys its modifiers by id, so two pieces sharing a
        // slot id cannot both be active on that attribute.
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
        // ADD_MULTIPLIED_TOTAL multiplies the attribute's total by 1 + amount, one factor per
        // modifier. Four basic pieces at 0.05 give 1.05^4 ≈ 1.2155, so an attack damage total of
        // 10 becomes about 12.16, not the 12.0 a plain sum of 20% would give.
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
        // The meteorite silver pieces copy the dark iron attribute lists exactly; only the first
        // argument and the weight class ("medium") change. Basic-tier first arguments by slot
        // (helmet/chestplate/leggings/boots) are 9/10/9/7 for dark iron, 10/12/11/8 here and
        // 12/14/13/10 for dimeritium.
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
        // Every dark iron, meteorite silver and dimeritium entry, in every tier, carries the same
        // two class ids, OLD_BLOOD and DWARF. The tunics list only SORCERER.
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
        // Dimeritium uses "heavy" in every tier, as meteorite silver uses "medium" and dark iron
        // "light". The weight class is a plain string, so a misspelling compiles and is written to
        // the JSON unchanged.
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
        // Enhanced tier: 1000 and 23 for the fourth and fifth arguments, and an attack multiplier
        // of 0.06 per piece. A full set gives 1.06^4 ≈ 1.2625 on attack damage, monster_resistance
        // 5 + 30 + 10 + 5 = 50 and elementa_resistance 2 + 8 + 4 + 3 = 17.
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

        // Enhanced meteorite silver first arguments run 15/17/16/13 by slot. That puts them
        // between dark iron's 14/15/14/12 and dimeritium's 17/19/18/15. The attribute lists match
        // the enhanced dark iron ones.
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
        // Superior tier: 1100 and 29, with a multiplier of 0.08. A full set gives 1.08^4 ≈ 1.3605
        // on attack damage, monster_resistance 5 + 35 + 15 + 5 = 60 and elementa_resistance 3 + 11
        // + 5 + 4 = 23.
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
        // Mastercrafted tier: 2000 and 34, with a multiplier of 0.1F, which widens to
        // 0.10000000149011612. A full set gives 1.1^4 = 1.4641 on attack damage,
        // monster_resistance 5 + 45 + 15 + 5 = 70 and elementa_resistance 4 + 11 + 6 + 5 = 26.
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
        // Grandmaster tier: 3000 and 41, with a multiplier of 0.11, and monster_resistance on
        // helmet and boots rises from 5 to 6. A full set gives 1.11^4 ≈ 1.5181 on attack damage,
        // so a total of 10 becomes about 15.18. It also gives monster_resistance 6 + 46 + 16 + 6 =
        // 74 and elementa_resistance 5 + 17 + 7 + 6 = 35.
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
        // Tunic pieces do not all carry the same attributes. The chestplate and boots have no
        // elementa_resistance entry. The chaos attributes alternate: extra_chaos_regen on hood and
        // boots, extra_max_chaos on chestplate and leggings. Every tunic modifier uses ADD_VALUE.
        ret.put("tunic_chestplate", new ArmorStats(100, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 17, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // The chestplate and leggings use different modifier ids on extra_max_chaos, so both
        // apply: 30 + 20 = 50 for the basic set.
        ret.put("tunic_leggings", new ArmorStats(33, 0, 0, 900, 14, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  20, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 5, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 4, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        // Likewise helmet_chaos_regen_boost and boots_chaos_regen_boost both apply, giving 0.2 +
        // 0.2 = 0.4 on extra_chaos_regen; as widened floats each amount is 0.20000000298023224.
        // Basic tunic totals: monster_resistance 2 + 17 + 5 + 2 = 26 and elementa_resistance 2 + 4
        // = 6.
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
        // Tunic tiers use the same fourth arguments as the metal sets (900, 1000, 1100, 2000,
        // 3000) but their own fifth arguments: 14, 24, 30, 36 and 50 instead of 14, 23, 29, 34 and
        // 41. An entry copied from a metal one would carry the metal value. Enhanced totals:
        // extra_max_chaos 40 + 30 = 70, extra_chaos_regen 0.33 + 0.33 = 0.66, monster_resistance 3
        // + 20 + 9 + 3 = 35, elementa_resistance 3 + 5 = 8.
        ret.put("enhanced_tunic_chestplate", new ArmorStats(120, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  40, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 20, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        ret.put("enhanced_tunic_leggings", new ArmorStats(47, 0, 0, 1000, 24, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  30, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 9, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 5, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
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
        // Superior totals: extra_max_chaos 50 + 40 = 90, extra_chaos_regen 0.42 + 0.42 = 0.84,
        // monster_resistance 4 + 28 + 11 + 4 = 47, elementa_resistance 4 + 6 = 10.
        ret.put("superior_tunic_chestplate", new ArmorStats(160, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  50, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 28, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        ret.put("superior_tunic_leggings", new ArmorStats(57, 0, 0, 1100, 30, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  40, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 11, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 6, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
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
        // Mastercrafted totals: extra_max_chaos 60 + 50 = 110, extra_chaos_regen 0.52 + 0.52 =
        // 1.04, monster_resistance 5 + 35 + 12 + 5 = 57, elementa_resistance 5 + 7 = 12.
        ret.put("mastercrafted_tunic_chestplate", new ArmorStats(185, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  60, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 35, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        ret.put("mastercrafted_tunic_leggings", new ArmorStats(68, 0, 0, 2000, 36, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  50, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 12, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 7, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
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
        // Grandmaster totals: extra_max_chaos 70 + 60 = 130, extra_chaos_regen 0.63 + 0.63 = 1.26,
        // monster_resistance 6 + 40 + 13 + 6 = 65, elementa_resistance 6 + 8 = 14. Across tiers
        // the tunic chestplate's first argument runs 100, 120, 160, 185, 210, far above the other
        // tunic slots.
        ret.put("grandmaster_tunic_chestplate", new ArmorStats(210, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_chaos_boost"),  70, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 40, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
        ret.put("grandmaster_tunic_leggings", new ArmorStats(81, 0, 0, 3000, 50, 0, "light",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:extra_max_chaos"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_chaos_boost"),  60, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_monster_resistance"), 13, AttributeModifier.Operation.ADD_VALUE)),
                        new AttributeStat(ResourceLocation.parse("witcherworld:elementa_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "leggings_elementa_resistance"), 8, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.SORCERER.getId()
                ))
        );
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
        // The school helpers write into ret in place and run in the order called. A later put with
        // a key already present replaces the earlier value, so the last call wins on any shared
        // key.
        addCatEnhancedArmor(ret);
        addCatSuperiorArmor(ret);
        addCatMasterCraftedArmor(ret);
        addCatGrandMasterArmor(ret);

        addGriffinBasicArmor(ret);
        addGriffinEnhancedArmor(ret);
        addGriffinSuperiorArmor(ret);
        addGriffinMasterCraftedArmor(ret);
        addGriffinGrandMasterArmor(ret);

        addWolfBasicArmor(ret);
        addWolfEnhancedArmor(ret);
        addWolfSuperiorArmor(ret);
        addWolfMasterCraftedArmor(ret);
        addWolfGrandMasterArmor(ret);

        addBearBasicArmor(ret);
        addBearEnhancedArmor(ret);
        addBearSuperiorArmor(ret);
        addBearMasterCraftedArmor(ret);
        addBearGrandMasterArmor(ret);

        // zireael_chestplate is put after every helper, so it replaces any same-key entry they may
        // have added. It is the only entry here with a single attribute and with WITCHER in its
        // class list. Its fifth argument, 58, exceeds the grandmaster 41, and its
        // monster_resistance of 52 exceeds the grandmaster chestplate's 46.
        ret.put("zireael_chestplate", new ArmorStats(38, 0, 0, 3000, 58, 0, "heavy",
                List.of(new AttributeStat(ResourceLocation.parse("witcherworld:monster_resistance"), new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "chestplate_monster_resistance"), 52, AttributeModifier.Operation.ADD_VALUE))
                )
                , List.of(
                        PlayerClassRegistry.WITCHER.getId(),
                        PlayerClassRegistry.OLD_BLOOD.getId()
                ))
        );
        // The returned map is only serialized by init. registeredArmorStats is filled by reading
        // the file back, so it never shares objects with this map.
        return ret;
    }
}
