/*
 * Holds bestiary entries in a shared static map keyed by string, and moves that map to and from
 * NBT. Each entry carries a mob id, a custom tag, an NBT string, display name and description, a
 * render scale and a list of items the mob is vulnerable to. Entries are built either from a
 * JsonObject or, in deserializeBestiarty, from the compounds that serializeBestiarty writes into
 * its "bestiary" list. The item list goes through ItemStack.SINGLE_ITEM_CODEC in every direction,
 * so the JSON and NBT forms share that codec's layout.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.WitcherWorld;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.item.ItemStack;

public class BestiaryRegistry {

    /**
     * Keyed by the string written as "key" in NBT. deserializeBestiarty replaces the whole
     * content, so anything put here earlier is lost on the next read.
     */
    public static final Map<String, BestiaryRegistry> registeredBestiary = new HashMap<>();
    private final String mobId;
    private final String customMobTag;
    private final String mobNbt;
    private final String entryName;
    private final String entryDescription;

    private final int mobRenderScale;
    private final List<ItemStack> vulnerableAgainst;

    /**
     * Keeps the given list reference as is, and getVulnerableAgainst hands back that same list
     * object.
     */
    public BestiaryRegistry(String id, String customMobTag, String nbt, String name, String desc, int scale, List<ItemStack> itms) {
        this.mobId = id;
        this.customMobTag = customMobTag;
        this.mobNbt = nbt;
        this.entryName = name;
        this.entryDescription = desc;
        this.mobRenderScale = scale;
        this.vulnerableAgainst = itms;
    }

    /**
     * mobId, mobNbt, entryName, entryDescription and mobRenderScale must be present: a missing key
     * makes json.get return null and the getAs call throw. customMobTag is optional and defaults
     * to "". Item parse errors are logged, and any partial result is kept; otherwise the list is
     * empty.
     */
    public BestiaryRegistry(JsonObject json){
        if (json == null) {
            throw new NullPointerException("Provided JSON is null");
        }

        this.mobId = json.get("mobId").getAsString();
        this.customMobTag = json.has("customMobTag") ? json.get("customMobTag").getAsString() : "";
        this.mobNbt = json.get("mobNbt").getAsString();
        this.entryName = json.get("entryName").getAsString();
        this.entryDescription = json.get("entryDescription").getAsString();
        this.mobRenderScale = json.get("mobRenderScale").getAsInt();
        this.vulnerableAgainst = ItemStack.SINGLE_ITEM_CODEC.listOf().parse(JsonOps.INSTANCE, json.get("vulnerableAgainst")).resultOrPartial(WitcherWorld.LOGGER::error).orElse(List.of());

    }

    public int getMobRenderScale() {
        return mobRenderScale;
    }

    public String getCustomMobTag() {
        return customMobTag;
    }

    public List<ItemStack> getVulnerableAgainst() {
        return vulnerableAgainst;
    }

    public String getEntryDescription() {
        return entryDescription;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getMobId() {
        return mobId;
    }

    public String getMobNbt() {
        return mobNbt;
    }

    /**
     * Each element must be an object with an "item" key, or getAsJsonObject/get throws. For
     * example, [{"item":"a:b"},{"item":"a:c"}] gives ["a:b","a:c"].
     */
    public static ArrayList<String> deserializeItemList(JsonArray arr){
        ArrayList<String> itms = new ArrayList<>();
        for(JsonElement jsonElement : arr) {
            itms.add(jsonElement.getAsJsonObject().get("item").getAsString());
        }

        return itms;
    }

    /**
     * Writes one compound per map entry with the map key under "key". If the item list cannot be
     * encoded at all, the "vulnerableAgainst" tag is left out of that compound. Any exception
     * gives an empty compound with no "bestiary" list.
     */
    public static CompoundTag serializeBestiarty(){
        CompoundTag compound = new CompoundTag();
        try {
            ListTag list = new ListTag();
            for (Map.Entry<String, BestiaryRegistry> types : registeredBestiary.entrySet()) {
                CompoundTag tag = new CompoundTag();
                tag.putString("key", types.getKey());
                tag.putString("mobId",types.getValue().mobId);
                tag.putString("customMobTag",types.getValue().customMobTag);
                tag.putString("mobNbt",types.getValue().mobNbt);
                tag.putString("entryName",types.getValue().entryName);
                tag.putString("entryDescription",types.getValue().entryDescription);
                tag.putInt("mobRenderScale",types.getValue().mobRenderScale);
                ListTag itms = new ListTag();
                ItemStack.SINGLE_ITEM_CODEC.listOf().encodeStart(NbtOps.INSTANCE, types.getValue().vulnerableAgainst).resultOrPartial(WitcherWorld.LOGGER::error).ifPresent((tagElement) -> {
                    tag.put("vulnerableAgainst",tagElement);
                });
                list.add(tag);
            }
            compound.put("bestiary",list);
            return compound;
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Bestiary cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }
    }

    /**
     * getList with type 10 (compound) returns an empty list when "bestiary" is absent or of
     * another type, so the map simply ends up empty. Absent strings read as "" and an absent scale
     * reads as 0.
     */
    public static void deserializeBestiarty(CompoundTag compound){
        try {
            // Clearing first drops entries missing from the incoming data. An exception partway
            // through leaves only the entries read before it.
            registeredBestiary.clear();
            ListTag mobtypes = compound.getList("bestiary", 10);
            for (int i = 0; i < mobtypes.size(); ++i) {
                CompoundTag data = mobtypes.getCompound(i);
                // getOrThrow turns an item list that cannot be parsed into an exception, which the
                // catch below logs, stopping the loop.
                List<ItemStack> syncItems = (List<ItemStack>) ItemStack.SINGLE_ITEM_CODEC.listOf().parse(NbtOps.INSTANCE, data.get("vulnerableAgainst")).getOrThrow();
                registeredBestiary.put(data.getString("key"), new BestiaryRegistry(data.getString("mobId"),
                        data.contains("customMobTag") ? data.getString("customMobTag") : "",
                        data.contains("mobNbt") ? data.getString("mobNbt") : "",
                        data.getString("entryName"),
                        data.getString("entryDescription"),
                        data.getInt("mobRenderScale"),
                        syncItems));
            }

        }catch(Exception e){
            WitcherWorld.LOGGER.error("Received incomplete Mob Type Data list, cannot deserialize the data");
            e.printStackTrace();
        }
    }

}
