/*
 * Defines a contract to kill a number of a given mob. It stores the mob id, its NBT as text, the
 * kill count, a render scale and a bestiary entry, on top of the shared fields in
 * AbstractContract. It can be built from explicit values, from JSON, or from an NBT tag. serialize
 * writes the kill fields and then the base fields into one tag, and deserialize reads those keys
 * back and passes them to the full constructor.
 */
package com.pelvitix.witcherworld.common.contracts;

import com.pelvitix.witcherworld.common.data.contracts.DeliverToEntityContract;
import com.pelvitix.witcherworld.common.data.contracts.ItemContractReward;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;

public class KillContract extends AbstractContract {
    public static ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("witcherworld","kill");
    private final String mob;
    /**
     * The mob's extra NBT is held as a raw string, not as a parsed tag.
     */
    private final String mobNbt;
    private final int mobCount;
    private final int mobRenderScale;
    private final String bestiaryEntry;

    public KillContract(String requiredMod, String contractType, String description, int diff, List<String> dimBlackListe, boolean defaultContract, String mob, String mobNbt, int mobCount, int mobRenderScale, List<ItemContractReward> rewards, List<DeliverToEntityContract> deliveryPerson, String deliveryPersonsText, String bestiaryEntry) {
        super(requiredMod, contractType, description, diff, dimBlackListe, rewards, deliveryPerson, deliveryPersonsText, defaultContract);
        this.mob = mob;
        this.mobNbt = mobNbt;
        this.mobCount = mobCount;
        this.mobRenderScale = mobRenderScale;
        this.bestiaryEntry = bestiaryEntry;
    }

    /**
     * All five keys are required in the JSON; a missing one makes get return null and the
     * following getAs call throw.
     */
    public KillContract(JsonObject jsonData) {
        super(jsonData);
        this.mob = jsonData.get("mob").getAsString();
        // The JSON key is "mobNbt", but the NBT key below is "mobNBT"; each format reads back only
        // its own spelling.
        this.mobNbt = jsonData.get("mobNbt").getAsString();
        this.mobCount = jsonData.get("mobCount").getAsInt();
        this.mobRenderScale = jsonData.get("mobRenderScale").getAsInt();
        this.bestiaryEntry = jsonData.get("bestiaryEntry").getAsString();
    }

    /**
     * Builds an instance with null strings and zero counts. deserialize and deserializeJson do not
     * read these fields, so they can be called on such an instance.
     */
    public KillContract() {
        super(null, null, null, 0, null, null, null, null, true);
        this.mob = null;
        this.mobNbt = null;
        this.mobCount = 0;
        this.mobRenderScale = 0;
        this.bestiaryEntry = null;
    }

    public String getMob() {
        return mob;
    }

    public int getMobCount() {
        return mobCount;
    }

    public int getMobRenderScale() {
        return mobRenderScale;
    }

    public String getBestiaryEntry() {
        return bestiaryEntry;
    }

    public String getMobNbt() {
        return mobNbt;
    }

    @Override
    public CompoundTag serialize(CompoundTag nbt) {
        nbt.putString("mob", mob);
        // This key must stay "mobNBT" to match what deserialize reads, even though the JSON key is
        // spelled differently.
        nbt.putString("mobNBT", mobNbt);
        nbt.putInt("mobCount", mobCount);
        nbt.putInt("mobRenderScale", mobRenderScale);
        nbt.putString("bestiaryEntry", bestiaryEntry);
        // The kill fields go in first and the base class then adds its fields to the same tag, so
        // the key names here must not clash with the base keys.
        return super.serialize(nbt);
    }

    @Override
    public AbstractContract deserialize(CompoundTag nbt, List<String> syncDims) {
        // The values are passed in the constructor's order, which differs from the order they were
        // written. bestiaryEntry comes last, after the delivery text. getOrThrow makes an
        // unparsable rewards or deliverTo list fail the whole load.
        return new KillContract(nbt.getString("requiredMod"), nbt.getString("contractType"), nbt.getString("questDescription"), nbt.getInt("difficulty"), syncDims, nbt.getBoolean("defaultContract"), nbt.getString("mob"), nbt.getString("mobNBT"), nbt.getInt("mobCount"), nbt.getInt("mobRenderScale"), ItemContractReward.CODEC.listOf().parse(NbtOps.INSTANCE, nbt.get("rewards")).getOrThrow(), DeliverToEntityContract.CODEC.listOf().parse(NbtOps.INSTANCE, nbt.get("deliverTo")).getOrThrow(), nbt.getString("deliverToTxt"), nbt.getString("bestiaryEntry"));
    }

    @Override
    public AbstractContract deserializeJson(JsonObject jsonData) {
        return new KillContract(jsonData);
    }
}
