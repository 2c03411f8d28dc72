/*
 * Makes sure the mod's config folder exists, then writes the default weapon-name lists to the
 * given JSON file if that file is missing, and loads the file into the shared map registeredNames.
 * The file maps a weapon kind such as "dagger" to a list of display names. init must run before
 * registeredNames is read. Until then the map is empty.
 */
package com.pelvitix.witcherworld.core.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

public class WeaponNamesJsonReader {

    public static Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();
    /**
     * Empty until init succeeds. init then replaces it with the whole parsed map rather than
     * merging into it.
     */
    public static Map<String, List<String>> registeredNames = new HashMap<String, List<String>>();

    /**
     * Writes the default weapon names to the json file if it's not found, then loads the names from it.
     */
    public static void init(File jsonConfig) {
        try {
            // Only this folder under the config dir is created. If jsonConfig lies anywhere else,
            // its parent must already exist or createNewFile throws an IOException.
            Path path = FMLPaths.CONFIGDIR.get().resolve("witcherworld");
            if (Files.notExists(path)) {
                Files.createDirectories(path);
            }

            if (!jsonConfig.exists()) {
                // createNewFile returns false if the file appeared after the exists check. In that
                // case no defaults are written and the existing content is read below.
                if (jsonConfig.createNewFile()) {
                    Map<String, List<String>> defaultMap = getDefaults();
                    // An anonymous TypeToken subclass keeps the generic Map<String, List<String>>
                    // type, which a plain class literal would lose to erasure.
                    String json = gson.toJson(defaultMap, new TypeToken<Map<String, List<String>>>() {
                    }.getType());
                    FileWriter writer = new FileWriter(jsonConfig);

                    writer.write(json);
                    writer.close();
                }
            }

            // Parsing a file that is empty but present gives null from Gson. Malformed JSON raises
            // Gson's unchecked JsonSyntaxException, which this catch does not handle.
            registeredNames = gson.fromJson(new FileReader(jsonConfig), new TypeToken<Map<String, List<String>>>() {
            }.getType());
        } catch (IOException e) {
            // On an IO failure only this message is printed, and registeredNames keeps its
            // previous value.
            System.out.println("Error creating default configuration.");
        }

    }

    /**
     * Builds the seed content: six weapon kinds, each with a fixed-size list from Arrays.asList.
     * The lists are only serialized here, never changed.
     */
    private static Map<String, List<String>> getDefaults() {
        Map<String, List<String>> ret = new HashMap<String, List<String>>();
        ret.put("silver_sword", Arrays.asList("Addan Deith", "An'ferthe", "Anathema", "Azure Wrath", "Bloodsword", "Deargdeith", "Deithwen", "Disglair", "Eirlithrad", "Fate", "Faustino", "Gven'nel", "Gynvael", "Gynvael Aedd", "Harpy", "Hav'caaren", "Loathen", "Maugrim", "Melltith", "Moonblade", "Naevde Seidhe", "Negotiator", "Pang of Conscience", "Reach of the Damned", "Rose of Shaerrawed", "Steiger", "The Adversary", "The Bride", "The Digger", "The Striga", "The Tamer", "Tlareg", "Tor'haerne", "Torlunn", "Weeper", "Zerrikanterment", "Zireael", "Sarrim", "Aerondight", "Ami", "Cantata", "Casus Foederis", "Dahlia", "Fen'aeth", "Gesheft", "Tah'rel"));
        ret.put("steel_sword", Arrays.asList("Angivare", "Arbitrator", "Ard'aenye", "Ashrune", "Beann'shie", "Black Unicorn", "Blade from the Bits", "Bloed Aedd", "Blunt sword", "Bremervoord blade", "Caerme", "Carabella", "Caroline", "Cleaver hood", "D'yaebl", "Dancer", "Daystar", "Deireadh", "Devine", "Dorian sword", "Dwarven blade", "Elven steel sword", "Faroe blade", "Forgotten vran sword", "Gemmerian steel sword", "Gildorf sword", "Glory of the North", "Gnomish Gwyhyr", "Gwestog", "Gwyhyr", "Harvall", "Headhunter", "Hjalmar's steel sword", "Hope", "Horned Hoskuld's sword", "Inis", "Koviri cutlass", "Longclaw", "Lune", "Mahakaman steel sword", "Maribor sword", "Metinna blade", "Mourner", "Nilfgaardian longsword", "Princess Xenthia's sword", "Scoia'tael sword", "Silverton sword", "Skellige longsword", "Spikeroog longsword", "Steel shortsword", "Superior Dol Blathanna sword", "Temerian poniard", "The Emmentaler", "Tir Tochair blade", "Tor Lara", "Ultimatum", "Velen longsword", "Vicovaro blade", "Vrihedd Brigade sword", "Wild Hunt warrior's sword", "Winter Blade", "Witch hunter's sword", "Witch Slayer", "Wolf", "Toussaint steel sword"));
        ret.put("dagger", Arrays.asList("Fang", "Dragon Claw", "Soul Reaper"));
        ret.put("hammer", Arrays.asList("Gwen", "Void", "Mjolnir", "Hercules Club", "Ogun's Hammer"));
        ret.put("battleaxe", Arrays.asList("Edge of Time", "Sucellos", "Silvanus", "Sternum Splitter"));
        ret.put("lute", Arrays.asList("Lute", "Filavandrel"));
        return ret;
    }
}
