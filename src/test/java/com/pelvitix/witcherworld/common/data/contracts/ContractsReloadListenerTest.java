/*
 * Feeds hand-written contract JSON straight into ContractsReloadListener.apply and checks what
 * lands in ContractRegistry's per-difficulty pools. It then sends the pools through
 * ContractSyncPacket and the client handler. load, loadKillAndNest and the two JSON constants are
 * public static so other tests can fill the registry the same way. Each load replaces the pools,
 * so every test loads what it needs itself rather than relying on an earlier one.
 */
package com.pelvitix.witcherworld.common.data.contracts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.PayloadContexts;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.data.ContractSyncPacket;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs H1 (load contract files) and H7 (sync the pools to clients), plus the dimension filter H2 picks from. */
public class ContractsReloadListenerTest {
    /**
     * A kill contract with no contractType, which the listener loads as a KillContract: difficulty
     * 1, two dimensions, an emerald reward of 2 to 4, and two drowners to kill.
     */
    public static final String KILL = "{\"questDescription\":\"Drowners in the pond\",\"difficulty\":1,"
            + "\"availableDimensions\":[\"minecraft:overworld\",\"witcherworld:witcher_dim\"],"
            + "\"rewards\":[{\"item\":{\"id\":\"minecraft:emerald\"},\"minCount\":2,\"maxCount\":4}],"
            + "\"deliverTo\":[{\"mobId\":\"witcherworld:villager_npc\",\"tag\":{}}],\"deliverToTxt\":\"the alderman\","
            + "\"mob\":\"witcherworld:drowner\",\"mobNbt\":\"{}\",\"mobCount\":2,\"mobRenderScale\":1,\"bestiaryEntry\":\"drowner\"}";
    /**
     * A difficulty-3 nest contract with no availableDimensions, so it falls back to the overworld
     * only.
     */
    public static final String NEST = "{\"contractType\":\"witcherworld:destroy_nest\",\"questDescription\":\"Nests\",\"difficulty\":3,"
            + "\"rewards\":[],\"deliverTo\":[],\"deliverToTxt\":\"anyone\",\"nestCount\":2}";

    @BeforeAll
    static void startTheMod() {
        ExampleHost.start();
    }

    /** Runs the listener over the given files as a data pack reload does. */
    public static void load(Map<String, String> files) {
        // the game bootstraps the vanilla items before any data pack loads; the stand-in registers them on first use
        Items.EMERALD.getDefaultInstance();
        // A LinkedHashMap keeps the listener's input in the order the caller's map iterates.
        Map<ResourceLocation, JsonElement> data = new LinkedHashMap<>();
        // Each key becomes the contract's id and each value a parsed JSON tree, the shape the
        // reload's prepare step hands to apply.
        files.forEach((id, json) -> data.put(ResourceLocation.parse(id), JsonParser.parseString(json)));
        // apply receives a null resource manager and a profiler whose methods all keep their
        // interface defaults.
        new ContractsReloadListener().apply(data, null, new ProfilerFiller() {
        });
    }

    public static void loadKillAndNest() {
        load(Map.of("witcherworld:drowners", KILL, "witcherworld:nests", NEST));
    }

    @Test
    void contractFilesFillTheDifficultyPools() {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("witcherworld:drowners", KILL);
        files.put("witcherworld:nests", NEST);
        // An empty object yields no contract.
        files.put("witcherworld:disabled", "{}");
        // A requiredMod that is not loaded drops the contract.
        files.put("witcherworld:other_mod", KILL.replace("{\"questDescription\"", "{\"requiredMod\":\"no_such_mod\",\"questDescription\""));
        // Difficulty 4 lies outside pools 1 to 3, so this file is dropped.
        files.put("witcherworld:too_hard", KILL.replace("\"difficulty\":1", "\"difficulty\":4"));
        // Without questDescription the file is dropped while the rest still load.
        files.put("witcherworld:broken", KILL.replace("\"questDescription\":\"Drowners in the pond\",", ""));
        // Difficulty 2 lands in its own pool.
        files.put("witcherworld:medium", KILL.replace("\"difficulty\":1", "\"difficulty\":2"));
        load(files);

        // Each pool holds just its one valid contract, so none of the dropped files left an entry
        // anywhere.
        assertEquals(Set.of("witcherworld:drowners"), ContractRegistry.getDifficultyPool(1).keySet());
        assertEquals(Set.of("witcherworld:medium"), ContractRegistry.getDifficultyPool(2).keySet());
        assertEquals(Set.of("witcherworld:nests"), ContractRegistry.getDifficultyPool(3).keySet());
        // A contract's key in its pool is the id of the file it came from.
        KillContract kill = assertInstanceOf(KillContract.class, ContractRegistry.getDifficultyPool(1).get("witcherworld:drowners"));
        assertEquals("witcherworld:drowner", kill.getMob());
        assertEquals(2, kill.getMobCount());
        assertEquals(Items.EMERALD, kill.getRewards().get(0).itemStack().getItem());
        assertEquals(4, kill.getRewards().get(0).maxCount());
        assertEquals(ResourceLocation.parse("witcherworld:villager_npc"), kill.getDeliverToEntities().get(0).mob());
        DestroyNestContract nest = assertInstanceOf(DestroyNestContract.class, ContractRegistry.getDifficultyPool(3).get("witcherworld:nests"));
        assertEquals(2, nest.getNestCount());
        assertEquals(List.of("minecraft:overworld"), nest.getAvailableDimensions(), "no list: overworld only");

        // H2 picks from the pool of the current dimension
        assertEquals(Set.of("witcherworld:drowners"), ContractRegistry.getDimensionPool(ContractRegistry.getDifficultyPool(1), "witcherworld:witcher_dim").keySet());
        // The nest contract lists only the overworld, so the witcher dimension's view of pool 3 is
        // empty.
        assertTrue(ContractRegistry.getDimensionPool(ContractRegistry.getDifficultyPool(3), "witcherworld:witcher_dim").isEmpty());
        // a reload replaces the pools
        load(Map.of("witcherworld:nests", NEST));
        // registeredContractsEasy is empty after loading only the nest file, so a reload clears
        // old contracts instead of merging into them.
        assertTrue(ContractRegistry.registeredContractsEasy.isEmpty());
    }

    @Test
    void aFileThatIsNotAnObjectIsSkippedAndTheOthersLoad() {
        Map<String, String> files = new LinkedHashMap<>();
        // A JSON array is skipped as a whole even though it wraps a valid contract.
        files.put("witcherworld:listed", "[" + KILL + "]");
        files.put("witcherworld:drowners", KILL);
        load(files);
        // The failing file does not stop the one after it from loading.
        assertEquals(Set.of("witcherworld:drowners"), ContractRegistry.getDifficultyPool(1).keySet());
    }

    @Test
    void syncedPoolsArriveWhole() {
        // The pools are filled here so the packet's content does not depend on what an earlier
        // test loaded.
        loadKillAndNest();
        ContractSyncPacket packet = new ContractSyncPacket(ContractRegistry.serializeContracts());
        // With both collections cleared, every contract asserted below must have come from the
        // decoded packet.
        ContractRegistry.registeredContractsEasy.clear();
        ContractRegistry.registeredContractsHard.clear();
        // The context is built with a null player, as for the client-side handler.
        PayloadHandler.handleSyncContracts(packet, PayloadContexts.from(null));

        AbstractContract easy = ContractRegistry.getDifficultyPool(1).get("witcherworld:drowners");
        KillContract kill = assertInstanceOf(KillContract.class, easy);
        assertEquals("Drowners in the pond", kill.getQuestDescription());
        // Each field is checked on its own so that any value lost in encoding or decoding shows
        // up.
        assertEquals(List.of("minecraft:overworld", "witcherworld:witcher_dim"), kill.getAvailableDimensions());
        assertEquals("{}", kill.getMobNbt());
        assertEquals(2, kill.getMobCount());
        assertEquals(2, kill.getRewards().get(0).minCount());
        assertEquals("the alderman", kill.getDeliverToTxt());
        DestroyNestContract nest = assertInstanceOf(DestroyNestContract.class, ContractRegistry.getDifficultyPool(3).get("witcherworld:nests"));
        assertEquals(2, nest.getNestCount());
    }
}
