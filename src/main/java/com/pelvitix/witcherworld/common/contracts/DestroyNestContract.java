/*
 * Defines a contract that carries a nest count on top of the shared fields in AbstractContract. An
 * instance can be built three ways: from explicit values, from a JSON object, or from an NBT tag
 * through deserialize. serialize writes nestCount and then lets the base class add its own fields
 * to the same tag, and deserialize reads all of those keys back.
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

public class DestroyNestContract extends AbstractContract {
    /**
     * The namespaced identifier of this contract type.
     */
    public static ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("witcherworld","destroy_nest");
    private final int nestCount;
    public DestroyNestContract(String requiredMod, String contractType, String description, int diff, List<String> dimBlackListe, boolean defaultContract, int nestCount, List<ItemContractReward> rewards, List<DeliverToEntityContract> deliveryPerson, String deliveryPersonsText) {
        super(requiredMod, contractType, description, diff, dimBlackListe, rewards, deliveryPerson, deliveryPersonsText, defaultContract);
        this.nestCount = nestCount;
    }

    /**
     * Builds an instance with null base fields and zero nests. deserialize and deserializeJson
     * build their results only from their arguments, so they can be called on such an instance.
     */
    public DestroyNestContract() {
        super(null, null, null, 0, null, null, null, null, true);
        this.nestCount = 0;
    }

    public DestroyNestContract(JsonObject jsonData) {
        super(jsonData);
        // The JSON must contain "nestCount". If the key is missing, get returns null and the
        // getAsInt call throws.
        this.nestCount = jsonData.get("nestCount").getAsInt();
    }

    public int getNestCount() {
        return nestCount;
    }

    @Override
    public CompoundTag serialize(CompoundTag nbt) {
        // Written before the base fields, and both go into the same tag, so the key must not clash
        // with any key the base class writes.
        nbt.putInt("nestCount", nestCount);
        return super.serialize(nbt);
    }

    @Override
    public AbstractContract deserialize(CompoundTag nbt, List<String> syncDims) {
        // The key names read here must match those written by serialize and the base class. The
        // dimension list comes from syncDims rather than from the tag. getOrThrow makes an
        // unparsable rewards or deliverTo list fail the whole load.
        return new DestroyNestContract(nbt.getString("requiredMod"), nbt.getString("contractType"), nbt.getString("questDescription"), nbt.getInt("difficulty"), syncDims, nbt.getBoolean("defaultContract"), nbt.getInt("nestCount"), ItemContractReward.CODEC.listOf().parse(NbtOps.INSTANCE, nbt.get("rewards")).getOrThrow(), DeliverToEntityContract.CODEC.listOf().parse(NbtOps.INSTANCE, nbt.get("deliverTo")).getOrThrow(), nbt.getString("deliverToTxt"));
    }

    @Override
    public AbstractContract deserializeJson(JsonObject jsonData) {
        return new DestroyNestContract(jsonData);
    }
}
