/*
 * Keeps a shared map from entity tag strings to lists of mob type names. It fills the map from an
 * NBT compound, writes it back to NBT, and answers questions about living entities by checking
 * which of their tags are keys in the map. deserializeMobTypes replaces the whole map, and
 * serializeMobTypes writes the layout that deserializeMobTypes reads. The Types enum links type
 * names such as monster or beast to item ids, and getEffectiveItems joins the two lookups to list
 * the items that apply to a tag.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.WitcherWorld;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;

public class CustomMobTypesRegistry {

    /**
     * Static and mutable, and every query method here reads it; deserializeMobTypes stores each
     * entry under its own tag, while serializeMobTypes writes the map key rather than the entry's
     * tag field.
     */
    public static final Map<String, CustomMobTypesRegistry> AllCustomTypes = new HashMap<>();


    private final String tag;
    private final List<String> data;

    public CustomMobTypesRegistry(String tag, List<String> dat){
        this.tag = tag;
        this.data = dat;
    }

    /**
     * Expects mobTag as a string and types as an array of strings; a null object is rejected with
     * a NullPointerException before any key is read.
     */
    public CustomMobTypesRegistry(JsonObject json){
        if (json == null) {
            throw new NullPointerException("Provided JSON is null");
        }

        this.tag = json.get("mobTag").getAsString();
        this.data = deserializeItemStackList(json.getAsJsonArray("types"));

    }

    public List<String> getData() {
        return data;
    }

    public String getMobTag() {
        return tag;
    }
    /**
     * Each element must be readable as a string; order and duplicates are kept as given, and an
     * empty array gives an empty list.
     */
    public static List<String> deserializeItemStackList(JsonArray arr){
        List<String> dat = new ArrayList<>();
        for (JsonElement jsonElement : arr) {

            dat.add(jsonElement.getAsString());
        }
        return dat;
    }


    /**
     * Produces {mobType: [{mobTag, types: [{type}]}]}; each type string gets its own compound
     * because the reader asks for a list of compounds (id 10). On any exception it logs and
     * returns an empty compound.
     */
    public static CompoundTag serializeMobTypes() {

        CompoundTag compound = new CompoundTag();
        try {
            ListTag list = new ListTag();
            for(Map.Entry<String, CustomMobTypesRegistry> types : AllCustomTypes.entrySet())
            {

                CompoundTag tag = new CompoundTag();
                tag.putString("mobTag", types.getKey());
                ListTag dat = new ListTag();
                for(String s : types.getValue().data){
                    CompoundTag i = new CompoundTag();
                    i.putString("type",s);

                    dat.add(i);
                }
                tag.put("types",dat);
                list.add(tag);

            }
            compound.put("mobType", list);
            return compound;
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Mob Type Data cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }

    }

    public static void deserializeMobTypes(CompoundTag compound) {
        try {
            // Clearing first makes the compound a full replacement rather than a merge; if a later
            // entry throws, the map keeps only the entries read before it.
            AllCustomTypes.clear();
            // 10 is the NBT type id of compound tags
            ListTag mobtypes = compound.getList("mobType", 10);
            for (int i = 0; i < mobtypes.size(); i++) {
                CompoundTag data = mobtypes.getCompound(i);
                ListTag types = data.getList("types",10);
                List<String> syncTypes = new ArrayList<>();
                for (int o = 0;o<types.size();o++){
                    CompoundTag s = types.getCompound(o);
                    syncTypes.add(s.getString("type"));
                }
                // A repeated mobTag overwrites the earlier entry, so the last one in the list
                // wins.
                AllCustomTypes.put(data.getString("mobTag"), new CustomMobTypesRegistry(data.getString("mobTag"),syncTypes));
            }
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Received incomplete Mob Type Data list, cannot deserialize the data");
            e.printStackTrace();
        }
    }

    /**
     * True as soon as any of the entity's tags is a registered key whose type list contains type;
     * an entity with no such tag gives false.
     */
    public static boolean isCustomTagMob(LivingEntity ent, String type){
        for(String s : ent.getTags()){
            if(AllCustomTypes.containsKey(s)){
                if(AllCustomTypes.get(s).data.contains(type)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first registered tag met while iterating the entity's tags, or an empty string
     * when none is registered; with several registered tags, which one comes back depends on the
     * tag set's iteration order.
     */
    public static String getCustomMobData(LivingEntity ent){
        for(String s : ent.getTags()){
            if(AllCustomTypes.containsKey(s)){
                return s;
            }
        }
        return "";
    }

    /**
     * Succeeds on any of the given types; with no types passed it is always false, and a call with
     * exactly one String binds to the non-varargs overload instead.
     */
    public static boolean isCustomTagMob(LivingEntity ent, String... type){
        for(String s : ent.getTags()){
            if(AllCustomTypes.containsKey(s)){
                for(String t : type){
                    if(AllCustomTypes.get(s).data.contains(t)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A constant given no ids, like CREATURE, has an empty item list.
     */
    public enum Types{
        MONSTER("monster", "witcherworld:wolf_silver_sword"),
        HUMAN("human", "witcherworld:wolf_steel_sword"),
        CREATURE("creature"),
        BEAST("beast", "witcherworld:beast_oil"),
        CURSED("cursed", "witcherworld:cursed_oil"),
        DRACONID("draconid", "witcherworld:draconid_oil"),
        ELEMENTA("elementa", "witcherworld:elementa_oil"),
        HYBRID("hybrid", "witcherworld:hybrid_oil"),
        INSECTOID("insectoid", "witcherworld:insectoid_oil"),
        NECROPHAGE("necrophage", "witcherworld:necrophage_oil"),
        OGROID("ogroid", "witcherworld:ogroid_oil"),
        RELICT("relict", "witcherworld:relict_oil"),

        SPECTER("specter", "witcherworld:specter_oil"),

        VAMPIRE("vampire", "witcherworld:vampire_oil");





        public final String name;
        public final List<String> items;

        Types(String name, String...items){
            this.name = name;

            // Stream.toList gives an unmodifiable list, so callers of getItems cannot change a
            // constant's items.
            this.items = Arrays.stream(items).toList();
        }

        public String getName() {
            return name;
        }


        public List<String> getItems(){
            return items;
        }
    }

    /**
     * Walks the constants in declaration order and adds the items of each one whose name is in the
     * tag's type list. For types [beast, monster] the result is [witcherworld:wolf_silver_sword,
     * witcherworld:beast_oil], because MONSTER is declared before BEAST. An unknown tag, or a type
     * name that matches no constant, adds nothing.
     */
    public static List<String> getEffectiveItems(String mob){
        List<String> temp = new ArrayList<String>();
        for(Types t : Types.values()){
            if(AllCustomTypes.containsKey(mob)){
                if(AllCustomTypes.get(mob).data.contains(t.getName())){
                    temp.addAll(t.getItems());
                }
            }
        }
        return temp;
    }
}
