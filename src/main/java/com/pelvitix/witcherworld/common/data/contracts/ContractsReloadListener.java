/*
 * Rebuilds the easy, medium and hard contract maps in ContractRegistry from JSON files under
 * witcher_contracts on every data reload. Each file is turned into a contract by the deserializer
 * registered for its contractType. The contract is then filtered by required mod and by the config
 * switch for default contracts, and finally filed by difficulty. The three maps are cleared before
 * loading and, when a server exists, synced to all players afterwards.
 */
package com.pelvitix.witcherworld.common.data.contracts;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.networking.data.ContractSyncPacket;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class ContractsReloadListener extends SimpleJsonResourceReloadListener
{
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public ContractsReloadListener()
    {
        super(GSON, "witcher_contracts");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof)
    {
        // All three tiers are cleared, so a contract whose difficulty changed between reloads does
        // not remain in its old tier.
        ContractRegistry.registeredContractsEasy.clear();
        ContractRegistry.registeredContractsMedium.clear();
        ContractRegistry.registeredContractsHard.clear();

        dataMap.forEach((rl, json) -> {
            try
            {
                JsonObject obj = json.getAsJsonObject();
                if(obj.entrySet().isEmpty()) {
                    WitcherWorld.LOGGER.info("Witcher Contract {} has been disabled", rl);
                    // Returning from the lambda skips only this file; the forEach continues with
                    // the next one.
                    return;
                }
                AbstractContract contract = null;

                // A file with no contractType key is parsed by the deserializer registered under
                // KillContract.ID.
                String contract_type = obj.keySet().contains("contractType") ? obj.get("contractType").getAsString() : KillContract.ID.toString();

                // ResourceLocation.parse throws on a malformed id, and the catch below turns that
                // into a skipped file.
                contract = ContractRegistry.getContract(ResourceLocation.parse(contract_type)).deserializeJson(obj);

                // A contract whose required mod is not loaded is dropped, so data packs can carry
                // contracts that depend on optional mods.
                if(!ModList.get().isLoaded(contract.getrequiredMod()))
                {
                    WitcherWorld.LOGGER.error("Skipping registration of Witcher Contract {} requiered mod not loaded {}", rl, contract.getrequiredMod());
                    return;
                }

                // Default contracts are dropped without a log message when the
                // LoadWitcherWorldQuests config option is off.
                if(contract.isDefaultContract() && !CommonConfig.LoadWitcherWorldQuests.get()){
                    return;
                }


                // Difficulty 1, 2 and 3 map to easy, medium and hard. Any other value matches no
                // branch, so the contract goes into no map.
                if(contract.getDifficulty()==1)
                {
                    ContractRegistry.registeredContractsEasy.put(rl.toString(), contract);
                }
                else if(contract.getDifficulty()==2)
                {
                    ContractRegistry.registeredContractsMedium.put(rl.toString(), contract);
                }
                else if(contract.getDifficulty()==3)
                {
                    ContractRegistry.registeredContractsHard.put(rl.toString(), contract) ;
                }
                WitcherWorld.LOGGER.info("Successfully added new Witcher Contract {} ({})", rl.getPath(), rl);

            } catch(RuntimeException ex) {
                // Any runtime failure during parsing, lookup or deserialization skips this file
                // only.
                WitcherWorld.LOGGER.error("Skipping registration of Witcher Contract {} due to errors", rl);
                ex.printStackTrace();
            }
        });

        // Without a running server nothing is sent, and clients keep their previous contract
        // lists.
        if(ServerLifecycleHooks.getCurrentServer() != null)
        {
            WitcherWorld.LOGGER.info("syncing Contract to clients");
            PacketDistributor.sendToAllPlayers(new ContractSyncPacket(ContractRegistry.serializeContracts()));
        }

        else
        {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
    }

}
