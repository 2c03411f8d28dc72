/*
 * Keeps contract factories keyed by ResourceLocation, plus three pools of contract instances
 * (easy, medium, hard) keyed by string, and moves the pools to and from NBT. serializeContracts
 * writes a "contracts" list of three compounds, each holding one difficulty's list under its name.
 * deserializeContracts clears the pools and reads each difficulty: for each entry it looks up the
 * factory by "contractType", lets a fresh instance build the contract, and files the result by the
 * difficulty the contract itself reports. getDifficultyPool and getDimensionPool narrow the pools
 * when a contract is picked.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public class ContractRegistry  {

    /**
     * getContract calls the stored supplier on every lookup, giving a new instance each time. An
     * unknown id makes get return null, and the following .get() throws.
     */
    private static ConcurrentHashMap<ResourceLocation, Supplier<? extends AbstractContract>> CONTRACTS = new ConcurrentHashMap<>();
    public static final Map<String, AbstractContract> registeredContractsEasy = new HashMap<>();
    public static final Map<String, AbstractContract> registeredContractsMedium = new HashMap<>();
    public static final Map<String, AbstractContract> registeredContractsHard = new HashMap<>();

    /**
     * CONTRACTS is declared above these fields, so it is already initialised when static init
     * calls register. Each field holds the one instance register builds at once.
     */
    public static final AbstractContract KILL_CONTRACT = register(KillContract.ID, KillContract::new);
    public static final AbstractContract NEST_CONTRACT = register(DestroyNestContract.ID, DestroyNestContract::new);


    public static AbstractContract register(ResourceLocation id, Supplier<? extends AbstractContract> contract) {
        CONTRACTS.put(id, contract);

        return contract.get();
    }

    public static AbstractContract getContract(ResourceLocation id){
        return CONTRACTS.get(id).get();
    }

    /**
     * Maps 1, 2 and 3 to their pools; any other value, such as 0 or 4, falls back to the easy
     * pool.
     */
    public static Map<String, AbstractContract> getDifficultyPool(int diff) {
        if (diff == 1) {
            return ContractRegistry.registeredContractsEasy;
        } else if (diff == 2) {
            return ContractRegistry.registeredContractsMedium;
        } else if (diff == 3) {
            return ContractRegistry.registeredContractsHard;
        } else {
            return ContractRegistry.registeredContractsEasy;
        }
    }

    /**
     * Builds a new map and leaves the input unchanged; kept entries share the same contract
     * instances. The match is on the exact string, so "a:b" keeps only contracts whose list
     * contains "a:b".
     */
    public static Map<String, AbstractContract> getDimensionPool(Map<String, AbstractContract> map, String dim){
        Map<String, AbstractContract> temp = new HashMap<>();
        map.entrySet().stream().filter(d -> d.getValue().getAvailableDimensions().contains(dim)).forEach((m) -> {
            temp.put(m.getKey(), m.getValue());
        });

        return temp;
    }

    /**
     * Each element must be a JSON primitive, or getAsString throws.
     */
    public static List<String> deserializeDimensionList(JsonArray arr){
        List<String> dat = new ArrayList<>();
        for(JsonElement jsonElement : arr) {
            dat.add(jsonElement.getAsString());
        }

        return dat;
    }

    /**
     * Reading does not depend on this easy, medium, hard order, because deserializeDiff scans all
     * three compounds for the key it wants. A failing serializeDiff still adds its empty compound.
     */
    public static CompoundTag serializeContracts(){
        CompoundTag compound = new CompoundTag();
        try {
            ListTag list = new ListTag();
            list.add(ContractRegistry.serializeDiff(registeredContractsEasy, "easy"));
            list.add(ContractRegistry.serializeDiff(registeredContractsMedium, "medium"));
            list.add(ContractRegistry.serializeDiff(registeredContractsHard, "hard"));
            compound.put("contracts",list);
            return compound;
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Bestiary cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }
    }
    /**
     * The map key is stored as "mobId". The tag the contract's serialize returns is the one added.
     * deserializeDiff reads "contractType" and "availableDimensions" back from this same tag, so
     * the contract's serialize must write them.
     */
    public static CompoundTag serializeDiff(Map<String, AbstractContract> diff, String mapDiff){
        CompoundTag compound = new CompoundTag();
        try {
            ListTag list = new ListTag();
            for (Map.Entry<String, AbstractContract> types : diff.entrySet()) {
                CompoundTag tag = new CompoundTag();
                tag.putString("mobId", types.getKey());
                tag = types.getValue().serialize(tag);
                list.add(tag);
            }
            compound.put(mapDiff,list);
            return compound;
        } catch (Exception e) {
            WitcherWorld.LOGGER.error("Contracts cannot write the data");
            e.printStackTrace();
            return new CompoundTag();
        }
    }

    /**
     * Scans every compound in "contracts" and reads only the list under diff; with the layout
     * serializeContracts writes, one compound contributes. Dimensions are compounds each holding a
     * "dim" string. Any exception ends this difficulty only, since each call has its own try.
     */
    public static void deserializeDiff(CompoundTag compound, String diff){
        try {
            ListTag contracts = compound.getList("contracts", 10);
            for(int i = 0; i < contracts.size(); i++){
                CompoundTag data = contracts.getCompound(i);
                ListTag ins = data.getList(diff, 10);
                for(int o = 0; o < ins.size(); o++){
                    CompoundTag s = ins.getCompound(o);
                    ListTag dims = s.getList("availableDimensions", 10);
                    List<String> syncDims = new ArrayList<>();
                    for(int u = 0; u < dims.size(); u++){
                        CompoundTag k = dims.getCompound(u);
                        syncDims.add(k.getString("dim"));
                    }
                    ResourceLocation contract_type = ResourceLocation.parse(s.getString("contractType"));
                    // An unknown "contractType" throws here, and the catch ends the rest of this
                    // difficulty; a null result is skipped.
                    AbstractContract contract = getContract(contract_type).deserialize(s, syncDims);
                    if(contract != null){
                        // Default contracts are only loaded when enabled in the config
                        if(!contract.isDefaultContract() || CommonConfig.LoadWitcherWorldQuests.get()) {
                            // The pool follows the contract's own difficulty, not the diff
                            // argument. Here any value other than 1 or 2 goes to hard, unlike
                            // getDifficultyPool, which falls back to easy.
                            if (contract.getDifficulty() == 1) {
                                registeredContractsEasy.put(s.getString("mobId"), contract);
                            } else if (contract.getDifficulty() == 2) {
                                registeredContractsMedium.put(s.getString("mobId"), contract);
                            } else {
                                registeredContractsHard.put(s.getString("mobId"), contract);
                            }
                            WitcherWorld.LOGGER.info(s.getString("mobId"));
                        }
                    }
                }
            }
        }catch(Exception e){
            WitcherWorld.LOGGER.error("Received incomplete Contract list, cannot deserialize the data");
            e.printStackTrace();
        }
    }

    /**
     * All three pools are cleared first so that stale contracts do not survive; then the three
     * passes run independently.
     */
    public static void deserializeContracts(CompoundTag compound){
        registeredContractsEasy.clear();
        registeredContractsMedium.clear();
        registeredContractsHard.clear();
        deserializeDiff(compound, "easy");
        deserializeDiff(compound, "medium");
        deserializeDiff(compound, "hard");
    }

}
