/*
 * Finds the one contract item that a kill or nest report should advance and posts a matching
 * contract event on the NeoForge bus. It scans the server's online players and keeps the reporting
 * player plus any player for whom WitcherUtil.areNotPremade returns false, then walks each kept
 * player's main inventory. The first unfinished contract item whose quest resolves to the right
 * contract class wins, and at most one event is posted per call.
 */
package com.pelvitix.witcherworld.core.events;

import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.common.item.ContractItem;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;

public class CommonHandler {

    /**
     * type is compared by reference against the registry constants, so any other value posts
     * nothing; killedMob and mobTag are forwarded only by the kill branch and may be null.
     */
    public static void runContractEvent(Player player, @Nullable String killedMob, @Nullable String mobTag, AbstractContract type) {
        Event event = null;
        if (type == ContractRegistry.KILL_CONTRACT) {
            // Players are visited in server player-list order, so if the caller and another kept
            // player both carry a kill contract, whichever comes first in that list gets the
            // event.
            for (ServerPlayer pl : player.level().getServer().getPlayerList().getPlayers()) {
                if (!(pl == player || !WitcherUtil.areNotPremade(pl, player))) continue;

                for (ItemStack item : pl.getInventory().items) {
                    if (!(item.getItem() instanceof ContractItem)) continue;

                    ContractData contractData = item.get(DataComponentRegistry.CONTRACT_DATA);
                    // The quest id is looked up in the pool for the item's own difficulty, so it
                    // is matched only among contracts of that difficulty.
                    Map<String, AbstractContract> CONTRACTS = ContractRegistry.getDifficultyPool(contractData.difficulty());

                    if (!contractData.completed() && CONTRACTS.get(contractData.questId()) instanceof KillContract killContract) {
                        event = new ContractEvents.KillEntity(pl, item, killedMob, mobTag, killContract);
                        break;
                    }
                }
                // Breaking here as well stops the outer scan once an item has matched.
                if (event != null) break;
            }
        }
        else if (type == ContractRegistry.NEST_CONTRACT) {
            for (ServerPlayer pl : player.level().getServer().getPlayerList().getPlayers()) {
                if (!(pl == player || !WitcherUtil.areNotPremade(pl, player))) continue;

                for (ItemStack item : pl.getInventory().items) {
                    if (!(item.getItem() instanceof ContractItem)) continue;

                    ContractData contractData = item.get(DataComponentRegistry.CONTRACT_DATA);
                    Map<String, AbstractContract> CONTRACTS = ContractRegistry.getDifficultyPool(contractData.difficulty());
                    if (!contractData.completed() && CONTRACTS.get(contractData.questId()) instanceof DestroyNestContract nestContract) {
                        event = new ContractEvents.DestroyNest(pl, item, nestContract);
                        break;
                    }
                }
                if (event != null) break;
            }
        }
        if (event != null) {
            NeoForge.EVENT_BUS.post(event);
        }
    }
}
