/*
 * Keeps, in one static map keyed by entity id, the list of type strings each mob belongs to, and
 * answers membership queries against it. Entries come from JSON or from NBT; serializeMobTypes and
 * deserializeMobTypes turn the whole map into NBT and back, and reading replaces every current
 * entry. The Types enum ties known type names to item stacks, which getEffectiveItems collects for
 * a mob.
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

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public class MobTypesRegistry
{
    /**
     * Keys take the namespace:path form that EntityType.getKey produces, because every query below
     * builds its key that way.
     */
    public static final Map<String, MobTypesRegistry> AllTypes = new HashMap<>();

    private final String mobId;
    private final List<String> data;

    public MobTypesRegistry(String mob, List<String> dat){
        this.mobId = mob;
        this.data = dat;
    }

    /**
     * Expects a mobId string and a types array; if either field is missing, the calls below throw
     * a NullPointerException.
     */
    public MobTypesRegistry(JsonObject json){
        if (json == null){
            throw new NullPointerException("Provided JSON is null");
        }
        mobId = json.get("mobId").getAsString();
        data = deserializeItemStackList(json.getAsJsonArray("types"));
    }

    public List<String> getData() {
        return data;
    }

    public String getMobId() {
        return mobId;
    }

    /**
     * Copies each element's string value in array order, so ["beast","monster"] becomes a two-item
     * list; an object or array element makes getAsString throw.
     */
    public static List<String> deserializeItemStackList(JsonArray arr){
        List<String> dat = new ArrayList<>();
        for(JsonElement jsonElement : arr){
            dat.add(jsonElement.getAsString());
        }
        return dat;
    }

    /**
     * Writes one compound per mob, holding the map key as mobId and a types list of single-field
     * compounds. If anything throws, this logs the error and returns an empty compound.
     */
    public static CompoundTag serializeMobTypes(){
        CompoundTag compound = new CompoundTag();
        try{
            ListTag list = new ListTag();
            for(Map.Entry<String, MobTypesRegistry> types : AllTypes.entrySet()){
                CompoundTag tag = new CompoundTag();
                tag.putString("mobId", types.getKey());
                ListTag dat = new ListTag();
                for(String s : types.getValue().data){
                    CompoundTag i = new CompoundTag();
                    i.putString("type", s);
                    dat.add(i);
                }
                tag.put("types", dat);
                list.add(tag);
            }
            compound.put("mobType", list);
            return compound;
        }
        catch (Exception e){
            WitcherWorld.LOGGER.error("Mob Type Data cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }
    }

    public static void deserializeMobTypes(CompoundTag compound){
        try{
            // Clearing first makes this a full replacement; if an exception is thrown partway
            // through, the map keeps only the entries read before it.
            AllTypes.clear();
            // getList returns an empty list when mobType is absent, so such a compound leaves the
            // map empty rather than failing.
            ListTag mobtypes = compound.getList("mobType",Tag.TAG_COMPOUND);
            for(int i = 0; i < mobtypes.size(); i++){
                CompoundTag data = mobtypes.getCompound(i);
                ListTag types = data.getList("types",Tag.TAG_COMPOUND);
                List<String> syncTypes = new ArrayList<>();
                for(int o = 0; o < types.size(); o++){
                    CompoundTag s = types.getCompound(o);
                    syncTypes.add(s.getString("type"));
                }
                // If a mobId repeats, the later entry overwrites the earlier one.
                AllTypes.put(data.getString("mobId"), new MobTypesRegistry(data.getString("mobId"),syncTypes));
            }
        }
        catch (Exception e){
            WitcherWorld.LOGGER.error("Received incomplete Mob Type Data list, cannot deserialize the data");
            e.printStackTrace();
        }
    }

    /**
     * For a single type argument Java picks this overload over the varargs one. It is true only if
     * the mob has an entry that lists the exact string, case included.
     */
    public static boolean isMobType(Entity entity, String type){
        String mob = EntityType.getKey(entity.getType()).toString();
        return AllTypes.containsKey(mob) && AllTypes.get(mob).data.contains(type);
    }

    /**
     * Returns true as soon as any given string is in the mob's list, so passing "beast" and
     * "hybrid" matches a mob typed only hybrid; passing no strings returns false.
     */
    public static boolean isMobType(Entity entity, String... tags){
        String mob = EntityType.getKey(entity.getType()).toString();
        if(!AllTypes.containsKey(mob)){
            return false;
        }
        for (String s : tags){
            if (AllTypes.get(mob).getData().contains(s)){
                return true;
            }
        }
        return false;
    }

    /**
     * Item lookups run once, when this enum is first used, so those items must already be
     * registered by then. SMART, CREATURE and DEMON carry no items.
     */
    public enum Types {
        MONSTER("monster",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:wolf_silver_sword"))) ),
        HUMAN("human",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:wolf_steel_sword")))),
        SMART("smart",true),
        CREATURE("creature",true),
        BEAST("beast",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:beast_oil")))),
        CURSED("cursed",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:cursed_oil")))),
        DRACONID("draconid",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:draconid_oil")))),
        ELEMENTA("elementa",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:elementa_oil")))),
        HYBRID("hybrid",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:hybrid_oil")))),
        INSECTOID("insectoid",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:insectoid_oil")))),
        NECROPHAGE("necrophage",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:necrophage_oil")))),
        OGROID("ogroid",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:ogroid_oil")))),
        RELICT("relict",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:relict_oil")))),
        SPECTER("specter",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:specter_oil")))),
        VAMPIRE("vampire",true, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:vampire_oil")))),
        DEMON("demon",true),
        /**
         * These last five constants are the only ones with render set to false.
         */
        IGNI("igni", false, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:igni")))),
        AARD("aard",false, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:aard")))),
        QUEN("quen",false, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:quen")))),
        AXII("axii",false, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:axii")))),
        YRDEN("yrden",false, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("witcherworld:yrden"))));

        public final String name;
        public final List<ItemStack> items;
        public final boolean render;

        Types(String name, boolean render, ItemStack... items){
            this.name = name;
            this.items = Arrays.stream(items).toList();
            this.render = render;

        }

        public String getName() {
            return name;
        }

        public List<ItemStack> getItems() {
            return items;
        }
    }

    /**
     * Walks the constants in declaration order and adds the items of each one whose name is among
     * the mob's types. A mob typed ["beast","monster"] gets the silver sword stack before the
     * beast oil. Unmatched strings are ignored, and an unknown mob yields an empty list. The
     * stacks added are the enum's own instances.
     */
    public static List<ItemStack> getEffectiveItems(String mob){
        List<ItemStack> temp = new ArrayList<>();
        for(Types t : Types.values()){
            if(AllTypes.containsKey(mob) && AllTypes.get(mob).data.contains(t.getName())){
                temp.addAll(t.getItems());
            }
        }
        return temp;
    }
}
