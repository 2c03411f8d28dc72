/*
 * Loads NPC first names and surnames from a JSON config file into a static map and draws random
 * full names from it. init must run before getFullName can return real names: it makes sure the
 * witcherworld config directory exists, writes a default name set to the given file if that file
 * is new, and then replaces registeredNames with the file's contents. getFullName reads the male,
 * female and surnames keys and falls back to a fixed placeholder name when the data is too thin.
 */
package com.pelvitix.witcherworld.core.data;

import com.pelvitix.witcherworld.common.entity.mobs.humans.HumanName;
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
import java.util.Random;

import net.neoforged.fml.loading.FMLPaths;

public class NpcNamesJsonReader {
    /**
     * Pretty printing keeps the written defaults readable for hand editing; HTML escaping is off,
     * so characters such as < > & = and ' are written literally instead of as unicode escapes.
     */
    public static Gson gson = (new GsonBuilder()).setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();
    /**
     * Keyed by male, female and surnames; it starts empty and is replaced wholesale by init, so
     * until then getFullName returns the placeholder.
     */
    public static Map<String, List<String>> registeredNames = new HashMap();
    /**
     * One shared generator serves every name draw.
     */
    private static final Random random = new Random();

    public static void init(File jsonConfig) {

        try {

            // The directory is FML's config folder plus witcherworld, regardless of where
            // jsonConfig points, so a file elsewhere gets no parent directories created.
            Path path = FMLPaths.CONFIGDIR.get().resolve("witcherworld");
            if (Files.notExists(path)) {
                Files.createDirectories(path);
            }

            // Defaults are written only when the file did not exist and createNewFile succeeded;
            // an existing file, even an empty one, is left as it is and read below.
            if (!jsonConfig.exists() && jsonConfig.createNewFile()) {

                Map<String, List<String>> defaultMap = getDefaults();

                // The TypeToken carries the generic Map<String, List<String>> type, so Gson
                // handles the values as lists of strings rather than raw objects.
                String json = gson.toJson(defaultMap, (new TypeToken<Map<String, List<String>>>() {
                }).getType());
                FileWriter writer = new FileWriter(jsonConfig);
                writer.write(json);
                writer.close();

            }

            // An empty file makes fromJson return null; that case becomes an empty map rather than
            // leaving registeredNames null.
            Map<String, List<String>> loaded = (Map<String, List<String>>) gson.fromJson(new FileReader(jsonConfig), (new TypeToken<Map<String, List<String>>>() {
            }).getType());
            registeredNames = loaded != null ? loaded : new HashMap();

        } catch (IOException e) {
            // On an I/O error only a message is printed, and registeredNames keeps its previous
            // contents.
            System.out.println("Error creating default configuration.");
        }

    }

    public static HumanName getFullName(boolean isMale) {
        String genderKey = isMale ? "male" : "female";
        List<String> names = registeredNames.get(genderKey);
        List<String> surnames = registeredNames.get("surnames");


        // At least one first name and two surnames are required; if a key is missing or its list
        // is too short, the fixed name Unknown NPC with a single-space second surname is returned.
        if (names == null || surnames == null || names.isEmpty() || surnames.size() < 2) {
            return new HumanName("Unknown", "NPC", " ");
        }


        String firstName = names.get(random.nextInt(names.size()));
        // Both surnames are drawn independently, so they can match; with surnames [A, B], each
        // nextInt(2) picks 0 or 1, giving A A, A B, B A or B B with equal chance.
        String firstSurname = surnames.get(random.nextInt(surnames.size()));
        String secondSurname = surnames.get(random.nextInt(surnames.size()));

        return new HumanName(firstName, firstSurname, secondSurname);
    }

    /**
     * Built fresh on each call and used only by init to seed a new config file; the lists come
     * from Arrays.asList, so they are fixed-size.
     */
    private static Map<String, List<String>> getDefaults() {
        Map<String, List<String>> ret = new HashMap();

        // Read by getFullName when isMale is true.
        ret.put("male", Arrays.asList("Alrik", "Bram", "Cedric", "Darian", "Edric", "Falko", "Gavin", "Hagen", "Ivar", "Jorek", "Kellen", "Lothar", "Marek", "Nerin", "Odrin", "Pavel", "Quint", "Roder", "Stefan", "Torin", "Ulric", "Varek", "Wendel", "Xander", "Yorin", "Zarek", "Arno", "Belen", "Corvin", "Davos", "Egon", "Fennar", "Gerrik", "Harl", "Isen", "Jannik", "Korin", "Lenn", "Milos", "Norik", "Orven", "Perrin", "Quorin", "Rask", "Soren", "Tovin", "Ullen", "Veren", "Wolfram", "Xerin", "Yarik", "Zorin", "Alden", "Borik", "Caldor", "Darik", "Eron", "Falk", "Goran", "Hestin", "Ilmar", "Joran", "Keld", "Loric", "Marn", "Noll", "Oskar", "Petr", "Quell", "Ruvan", "Stenn", "Tarek", "Ulren", "Voll", "Warin", "Xol", "Yev", "Zenn", "Arvid", "Borin", "Cern", "Dren", "Eld", "Forn", "Grell", "Hovin", "Irek", "Jurn", "Krag", "Lem", "Merv", "Nesk", "Ovik", "Pask", "Quarn", "Rell", "Siv", "Torn", "Urd", "Vesk", "Worn", "Xarn", "Yorn", "Zald", "Arok", "Brann", "Corsk", "Dorn", "Eryk", "Fesk", "Guld", "Hrak", "Irn", "Jesk", "Kurn", "Lask", "Morn", "Nark", "Orsk", "Purn", "Qesk", "Rorn", "Skell", "Tarn", "Urn", "Vorn", "Wesk", "Xurn", "Yarn", "Zorn"));

        // Read by getFullName when isMale is false.
        ret.put("female", Arrays.asList("Adela", "Brina", "Celia", "Daria", "Elin", "Fara", "Greda", "Hilda", "Ilva", "Jora", "Kara", "Lina", "Mira", "Nessa", "Orla", "Petra", "Quina", "Rina", "Sara", "Tessa", "Una", "Vera", "Willa", "Xena", "Yara", "Zira", "Anya", "Bela", "Cira", "Dela", "Eira", "Fina", "Gala", "Hera", "Iris", "Jela", "Kira", "Lora", "Mela", "Nila", "Olia", "Pela", "Quira", "Rhea", "Sila", "Tala", "Ulla", "Vela", "Wena", "Xira", "Yela", "Zana", "Aila", "Brisa", "Cana", "Dina", "Elda", "Fela", "Gina", "Hana", "Ilda", "Jina", "Kela", "Lysa", "Mina", "Nora", "Ona", "Pina", "Qila", "Rosa", "Sena", "Tina", "Ura", "Vina", "Wora", "Xila", "Yna", "Zela", "Asha", "Bina", "Cora", "Dysa", "Ena", "Fysa", "Gena", "Hysa", "Ina", "Jysa", "Kyna", "Lena", "Mysa", "Nena", "Oysa", "Pena", "Qysa", "Rena", "Syna", "Tena", "Uysa", "Vena", "Wysa", "Xenae", "Yysa", "Zena", "Aria", "Brena", "Celiae", "Doria", "Elia", "Feria", "Galia", "Horia", "Ilia", "Joria", "Kalia", "Loria", "Moria", "Nalia", "Oliae", "Poria", "Qalia", "Ralia", "Soria", "Talia", "Ulia", "Valia", "Walia", "Xoria", "Yalia", "Zoria"));

        // Shared by both genders and used for both surname slots.
        ret.put("surnames", Arrays.asList("Dornvak", "Hesselin", "Volkren", "Ruddak", "Holtar", "Fenrik", "Kesselor", "Varnet", "Mornak", "Talrin", "Brenvar", "Duskel", "Rottik", "Helmra", "Krollin", "Wickar", "Dornel", "Sennok", "Fenbar", "Talvek", "Mossrik", "Rakel", "Grinal", "Feldor", "Wolnir", "Brucken", "Holtvek", "Vessar", "Falkor", "Rennik", "Kordran", "Hainel", "Merlok", "Dockar", "Kessan", "Flintor", "Drelvik", "Mosser", "Vargel", "Pellan", "Fenward", "Dornik", "Stolnir", "Grimvak", "Korpan", "Ashler", "Volkmar", "Rillok", "Feldrek", "Kessor", "Huldar", "Marrik", "Kessvik", "Docken", "Rottar", "Grimmek", "Talrok", "Ruskan", "Helmir", "Kerron", "Wickel", "Dornar", "Stolvik", "Volkar", "Ashron", "Kordel", "Brennik", "Mossek", "Vargor", "Feldan", "Rillvek", "Kessir", "Duskvar", "Helmon", "Rennar", "Dockir", "Ashvek", "Brenor", "Talnir", "Wickek", "Dornir", "Feldmar", "Helvek", "Volkter", "Drelon", "Mossvik", "Kerrik", "Grimmor", "Ashan", "Kordvik", "Volmar", "Docknar", "Feldik", "Helmor", "Rottan", "Brenvik", "Talor", "Mossren", "Kessel", "Dusklar", "Volnir", "Zurnek", "Valdros", "Kernak", "Ossrik", "Belthorn", "Gravik", "Muldren", "Raskel", "Torvash", "Helkrin", "Darsok", "Fenlor", "Kravin", "Ulsker", "Mordrek", "Ashkul", "Branik", "Keldros", "Varshen", "Drask", "Holvik", "Karnel", "Sornak", "Velkor", "Rundek", "Grasvik", "Trelmar", "Fenrikar", "Horsel", "Krovak", "Duskren", "Varnok", "Helvik", "Ashdorn", "Molrek", "Skarvik", "Druln", "Fenrak", "Korsel", "Brasken", "Hedvar", "Vorsk", "Malren", "Tharn", "Uskel", "Grelvik", "Ravnek", "Tolren", "Haskor", "Fenbark", "Morvek", "Darsel", "Krold", "Veskan", "Orvik", "Belnor", "Hrekal", "Sundrek", "Polvar", "Karnvik", "Ashmol", "Drekor", "Rullik", "Fenlos", "Kardek", "Volren", "Mersak", "Helgorn", "Brosvik", "Ulmar", "Tarnok", "Hessrak", "Molvak", "Raskor", "Fenlur", "Grendik", "Varkel", "Sornel", "Ashvik", "Kelmar", "Drasken", "Hurnak", "Veldor", "Mosren", "Fennor", "Kragel", "Tornek", "Uldren", "Barkor", "Helkesh", "Varnek", "Gorsel", "Rundar", "Ashrek", "Velrik", "Skarnek", "Holrak", "Mornel", "Kessrak", "Ulvek", "Torsak", "Fenrek", "Moldek", "Branor", "Heskal", "Drelkor", "Vurnek", "Kolvak", "Ashvar", "Fenmak", "Rorsel", "Garnok", "Helrek", "Volsen", "Dranik", "Urshel", "Marnok", "Keldak", "Ashkel", "Vesrak", "Trelvak", "Dornak", "Haskel", "Morvak", "Fenras", "Skorn", "Belvak", "Ulrik", "Grelak", "Karnor", "Seldrak", "Horsak", "Velmar", "Rundel", "Ashren", "Fennak", "Krolvak", "Drasel", "Varnel", "Molrak", "Helvak", "Torren", "Uldak", "Grasnak", "Fenlok", "Bresak", "Korsak", "Ashdok", "Velden", "Morlen", "Keldor", "Sarnak", "Vorsel", "Helden", "Drurn", "Ursnak", "Fenrakel", "Bravik", "Molnar", "Skardel", "Trelkor", "Ashmel", "Horsvik", "Kranek", "Ulrad", "Vornak", "Helras", "Drelvak", "Fenmor", "Rasken", "Beldor", "Ashkelm", "Volrak", "Sarnel", "Hrekor", "Moldek", "Uskarn", "Fenvel", "Grorn", "Korsvik", "Helmorak", "Darsvik", "Ashnul", "Tarnel", "Vesdor", "Krelvak", "Ulmek", "Harnel", "Fenkar", "Morvik", "Skeln", "Drakor", "Ashdor", "Helrak", "Varnak", "Trelren", "Uldor", "Fenrekal", "Korsen", "Molser", "Brenak", "Ashkulm", "Velkorak", "Horsnel", "Grendak", "Ursvek", "Fenrasel", "Kornak", "Helvikar", "Drelmor", "Ashrak", "Varnor", "Tarnak", "Molvik", "Fenkarak", "Skorren", "Ulken", "Haskorak", "Belren", "Grornak", "Ashvak", "Torvak", "Helren", "Darsnak", "Fenlorak", "Krelor", "Morvakel", "Ursnakel", "Velrak", "Hornak", "Ashgorn", "Vesnak", "Fenmul", "Skarnel", "Trelvakel", "Molren", "Helnak", "Korselak", "Beldrak", "Ulvar", "Fenlokar", "Ashnuk", "Dornelak", "Gravnak", "Haskren", "Morlenak", "Velkorin", "Fenrasik", "Keldren", "Ashmok", "Ursren", "Skorvak", "Helder", "Molvakel", "Fenrakor", "Brenvak", "Torrenak", "Ashkelor", "Grendren", "Varnelak", "Helkarn", "Morvakor", "Fenlurak", "Uldrenak", "Korsren", "Ashdrel", "Velkarn", "Fenmulak", "Brosnak"));

        return ret;
    }
}
