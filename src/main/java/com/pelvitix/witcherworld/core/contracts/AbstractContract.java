/*
 * Holds the shared data of a contract: the required mod, type, description, difficulty, allowed
 * dimensions, item rewards and delivery targets. It can be built from explicit values or from a
 * JSON object, where optional keys get defaults and the reward and delivery lists go through their
 * codecs. serialize writes the same data to NBT, with rewards and delivery targets codec-encoded
 * and dimensions as a list of single-entry compounds.
 */
package com.pelvitix.witcherworld.core.contracts;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.common.data.contracts.DeliverToEntityContract;
import com.pelvitix.witcherworld.common.data.contracts.ItemContractReward;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.Level;

public abstract class AbstractContract {

    private final String requiredMod;
    private final String contractType;
    private final String questDescription;
    private final int difficulty;
    private final List<String> availableDimensions;
    private final List<ItemContractReward> rewards;
    private final List<DeliverToEntityContract> deliverToEntity;
    private final String deliverToTxt;
    private final boolean defaultContract;

    /**
     * Lists are stored as passed, not copied, and the getters return these same instances.
     */
    public AbstractContract(String mod, String type, String desc, int diff, List<String> dimensions, List<ItemContractReward> rewards, List<DeliverToEntityContract> deliverTo, String deliToTxt, boolean defaultContract){
        this.requiredMod = mod;
        this.contractType = type;
        this.questDescription = desc;
        this.difficulty = diff;
        this.availableDimensions = dimensions;
        this.rewards = rewards;
        this.deliverToEntity = deliverTo;
        this.deliverToTxt = deliToTxt;
        this.defaultContract = defaultContract;
    }

    public AbstractContract(JsonObject json){
        if(json == null) throw new NullPointerException("Provided JSON is null");

        // Optional keys: requiredMod defaults to minecraft, contractType to the KillContract id,
        // availableDimensions to the overworld only, and defaultContract to false.
        // questDescription, difficulty and deliverToTxt must be present, because a missing key
        // makes get return null and the accessor call then throws.
        this.requiredMod = json.keySet().contains("requiredMod") ? json.get("requiredMod").getAsString() : "minecraft";
        this.contractType = json.keySet().contains("contractType") ? json.get("contractType").getAsString() : KillContract.ID.toString();
        this.questDescription = json.get("questDescription").getAsString();
        this.difficulty = json.get("difficulty").getAsInt();
        this.availableDimensions = json.keySet().contains("availableDimensions") ? deserializeDimensionList(json.getAsJsonArray("availableDimensions")) : Arrays.asList(Level.OVERWORLD.location().toString());
        // Codec errors go to the log; the partial result is kept when there is one, otherwise an
        // empty list is used. The same applies to deliverTo below.
        this.rewards = ItemContractReward.CODEC.listOf().parse(JsonOps.INSTANCE, json.get("rewards")).resultOrPartial(WitcherWorld.LOGGER::error).orElse(List.of());
        this.deliverToEntity = DeliverToEntityContract.CODEC.listOf().parse(JsonOps.INSTANCE, json.get("deliverTo")).resultOrPartial(WitcherWorld.LOGGER::error).orElse(List.of());
        this.deliverToTxt = json.get("deliverToTxt").getAsString();
        this.defaultContract = json.keySet().contains("defaultContract") ? json.get("defaultContract").getAsBoolean() : false;
    }

    public int getDifficulty(){
        return this.difficulty;
    }

    public String getContractType(){
        return this.contractType;
    }

    public List<String> getAvailableDimensions(){
        return this.availableDimensions;
    }

    public String getQuestDescription(){
        return this.questDescription;
    }

    public String getrequiredMod(){
        return this.requiredMod;
    }

    public List<ItemContractReward> getRewards() {
        return rewards;
    }

    public List<DeliverToEntityContract> getDeliverToEntities() {
        return deliverToEntity;
    }

    public String getDeliverToTxt() {
        return deliverToTxt;
    }

    public boolean isDefaultContract() {
        return defaultContract;
    }

    /**
     * At this level both deserialize methods return null, so callers must handle a null contract.
     */
    public AbstractContract deserialize(CompoundTag tag, List<String> syncDims){
        return null;
    }

    public AbstractContract deserializeJson(JsonObject jsonObject){
        return null;
    }

    public CompoundTag serialize(CompoundTag tag){
        tag.putString("requiredMod", requiredMod);
        tag.putString("contractType", contractType);
        tag.putString("questDescription", questDescription);
        tag.putInt("difficulty", difficulty);

        // The rewards and deliverTo keys are written only when encoding yields a result or a
        // partial result; on total failure the key is left out and the error is logged.
        ItemContractReward.CODEC.listOf().encodeStart(NbtOps.INSTANCE, this.rewards).resultOrPartial(WitcherWorld.LOGGER::error).ifPresent(tagElement -> tag.put("rewards", tagElement));
        DeliverToEntityContract.CODEC.listOf().encodeStart(NbtOps.INSTANCE, this.deliverToEntity).resultOrPartial(WitcherWorld.LOGGER::error).ifPresent(tagElement -> tag.put("deliverTo", tagElement));

        tag.putString("deliverToTxt", deliverToTxt);
        // Each dimension becomes its own compound holding a dim string, e.g.
        // [{dim:"minecraft:overworld"}].
        ListTag dims_list = new ListTag();
        for (String s : this.availableDimensions) {
            CompoundTag dimTag = new CompoundTag();
            dimTag.putString("dim", s);
            dims_list.add(dimTag);
        }
        tag.put("availableDimensions", dims_list);
        return tag;
    }

    /**
     * Reads each element with getAsString, so the array should hold strings; order and duplicates
     * are kept.
     */
    public static List<String> deserializeDimensionList(JsonArray arr){
        List<String> dat = new ArrayList<>();

        for (JsonElement jsonElement : arr) {
            dat.add(jsonElement.getAsString());
        }

        return dat;
    }
}
