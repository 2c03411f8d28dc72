package com.pelvitix.witcherworld.common.data.contracts;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** The predefined contracts shipped under data/witcherworld/witcher_contracts fill every pool a bounty board draws from. */
class ShippedContractsTest {
    @Test
    void aBoardOffersAShippedContractOfEachDifficulty() {
        ExampleHost.Started start = ExampleHost.start();
        // other tests load their own contract files: the server's /reload brings the shipped ones back
        ExampleHost.reload(start.reloadListeners().getListeners().stream().filter(ContractsReloadListener.class::isInstance).findFirst().orElseThrow());
        // Difficulties 1 to 3 are every pool a board draws from.
        for (int difficulty = 1; difficulty <= 3; difficulty++) {
            // what the board's screen draws from for a player in the overworld
            Map<String, AbstractContract> offered = ContractRegistry.getDimensionPool(ContractRegistry.getDifficultyPool(difficulty), "minecraft:overworld");
            assertFalse(offered.isEmpty(), "difficulty " + difficulty);
            for (AbstractContract contract : offered.values()) {
                // Each offered contract must be marked as a predefined one.
                assertTrue(contract.isDefaultContract());
                if (contract instanceof KillContract kill) {
                    // A kill target must be a registered entity type in the mod's own namespace.
                    assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(ResourceLocation.parse(kill.getMob())) && kill.getMob().startsWith("witcherworld:"), kill.getMob());
                } else {
                    assertTrue(contract instanceof DestroyNestContract);
                }
                // Every reward must be one of the mod's own items.
                assertTrue(contract.getRewards().stream().allMatch(reward -> BuiltInRegistries.ITEM.getKey(reward.itemStack().getItem()).getNamespace().equals("witcherworld")));
            }
        }
    }
}
