/*
 * Holds recipe category definitions in one shared static list, AllCategories, whose entries are
 * built from JSON objects or rebuilt from NBT. serializeCategory writes every entry of that list
 * into one compound under "categories", and deserializeCategory clears the list and refills it
 * from such a compound. The two methods must agree on key names and on the per-class compound
 * shape. getById searches whatever the list holds at the time of the call.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.WitcherWorld;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class RecipeCategoryRegistry {
    /**
     * Shared mutable list; the constructors do not add to it, while deserializeCategory replaces
     * its whole contents.
     */
    public static final List<RecipeCategoryRegistry> AllCategories = new ArrayList<>();

    private final String categoryId;
    private final String linkedProfession;
    private final String itemId;
    private final String hoverTxt;
    private final String craftingOrTrade;
    private final int index;
    private final List<String> class_can_use;

    public RecipeCategoryRegistry(String cid, String lprof, String itmid, String hover, String rot, int inx, List<String> clas) {
        this.categoryId = cid;
        this.itemId = itmid;
        this.hoverTxt = hover;
        this.index = inx;
        this.craftingOrTrade = rot;
        this.linkedProfession = lprof;
        this.class_can_use = clas;
    }
    public RecipeCategoryRegistry(JsonObject json) {
        if (json == null) {
            throw new NullPointerException("Provided JSON is null");
        }

        // categoryId, itemId, hoverTxt, index and craftingOrTrade are required: for a missing key
        // json.get returns null and the getAs call throws.
        this.categoryId = json.get("categoryId").getAsString();
        this.itemId = json.get("itemId").getAsString();
        this.hoverTxt = json.get("hoverTxt").getAsString();
        this.index = json.get("index").getAsInt();
        this.craftingOrTrade = json.get("craftingOrTrade").getAsString();

        // linkedProfession is optional and defaults to an empty string when absent.
        if (json.has("linkedProfession")) {
            this.linkedProfession = json.get("linkedProfession").getAsString();
        } else {
            this.linkedProfession = "";
        }

        // A missing "classes" array yields an empty mutable list rather than null.
        this.class_can_use = json.has("classes") ? deserializeStringList(json.getAsJsonArray("classes")) : new ArrayList<>();
    }
    public String getCategoryId() {
        return categoryId;
    }
    public String getItemId() {
        return itemId;
    }
    public String getHoverTxt() {
        return hoverTxt;
    }
    public int getIndex() {
        return index;
    }
    public String getLinkedProfession() {
        return linkedProfession;
    }
    public String getCraftingOrTrade() {
        return craftingOrTrade;
    }
    /**
     * Returns the stored list itself, so a caller that changes it changes this category.
     */
    public List<String> getAvailableClasses() {
        return class_can_use;
    }

    /**
     * Each array element must be readable as a string, otherwise getAsString throws and the JSON
     * constructor fails.
     */
    public static List<String> deserializeStringList(JsonArray arr) { List<String> dat = new ArrayList<>();
        for (JsonElement jsonElement : arr) {
            dat.add(jsonElement.getAsString());
        }
        return dat;
    }
    public static CompoundTag serializeCategory() {
        CompoundTag compound = new CompoundTag();
        try {
            ListTag list = new ListTag();
            for (RecipeCategoryRegistry cat : AllCategories)
            {
                CompoundTag tag = new CompoundTag();
                tag.putString("categoryId", cat.categoryId);
                tag.putString("linkedProfession", cat.linkedProfession);
                tag.putString("itemId", cat.itemId);
                tag.putString("hoverTxt", cat.hoverTxt);
                tag.putString("craftingOrTrade", cat.craftingOrTrade);
                tag.putInt("index", cat.index);

                // Each class name is wrapped in its own compound under "class" instead of being a
                // string tag, which is why deserializeCategory reads this list with tag type 10.
                ListTag dat = new ListTag();
                for (String s : cat.class_can_use) {
                    CompoundTag classTag = new CompoundTag();
                    classTag.putString("class", s);
                    dat.add(classTag);
                }
                tag.put("classes", dat);
                list.add(tag);
            }
            compound.put("categories", list);

            return compound;
        }
        catch (Exception e)
        {
            // On any failure an empty compound is returned instead of a partial one; deserializing
            // it leaves AllCategories empty.
            WitcherWorld.LOGGER.error("Categories cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }
    }

    public static Optional<RecipeCategoryRegistry> getById(String categoryId)
    {
        // Linear scan: with duplicate ids the earliest entry wins, and an unknown id gives an
        // empty Optional.
        return AllCategories.stream().filter(modCategories -> modCategories.getCategoryId().equals(categoryId)).findFirst();
    }

    public static void deserializeCategory(CompoundTag compound) {
        try {
            // The list is cleared first, so an exception mid-loop leaves only the entries added
            // before it.
            AllCategories.clear();

            // 10 is the NBT compound tag type; a missing or differently typed "categories" gives
            // an empty list, so nothing is added.
            ListTag cats = compound.getList("categories", 10);
            for (int i = 0; i < cats.size(); i++)
            {
                CompoundTag data = cats.getCompound(i);
                //classes
                ListTag types = data.getList("classes", 10);
                List<String> syncClasses = new ArrayList<>();
                for (int k = 0; k < types.size(); k++)
                {
                    CompoundTag classTag = types.getCompound(k);
                    syncClasses.add(classTag.getString("class"));
                }

                // Missing string keys read as "" and a missing index reads as 0 rather than
                // throwing.
                AllCategories.add(new RecipeCategoryRegistry(data.getString("categoryId"),
                        data.getString("linkedProfession"), data.getString("itemId"),
                        data.getString("hoverTxt"), data.getString("craftingOrTrade"), data.getInt("index"), syncClasses));
            }


        }
        catch (Exception e) {
            WitcherWorld.LOGGER.error("Received incomplete Category list, cannot deserialize the data");
            e.printStackTrace();
        }
    }
}
