/*
 * Follows a diagram from loot to learned recipe. A loot function parsed from JSON stamps a diagram
 * id on a blank diagram item. Using that item adds the id to the player's diagram attachment and
 * consumes the item, while a second copy of a known diagram is refused and kept. The second test
 * checks that the clone event copies known diagrams to a respawned player, and that they survive a
 * write and read through the attachment's serializer.
 */
package com.pelvitix.witcherworld.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.datacomponents.Diagram;
import com.pelvitix.witcherworld.common.loot.DiagramRandomlyFunction;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job I4: a looted diagram is read to learn its recipe, once, and the knowledge outlives death and saves. */
class DiagramItemTest {
    /**
     * Set once before all tests; the overworld serves as the level for both loot and item use.
     */
    private static ExampleHost.Started start;
    private static ServerLevel level;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }

    @Test
    void lootedDiagramIsLearnedOnceAndUsedUp() {
        // The function is parsed from a JSON object that lists a single diagram id, so every roll
        // yields that id.
        DiagramRandomlyFunction function = DiagramRandomlyFunction.CODEC.codec().parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"diagrams\":[\"witcherworld:swallow_potion\"]}")).getOrThrow();
        // A loot context holding only the level is enough here for the function to pick a diagram.
        LootContext context = new LootContext.Builder(new LootParams.Builder(level).create()).create(Optional.empty());
        ItemStack looted = function.run(new ItemStack(ItemRegistry.DIAGRAM.get()), context);
        assertEquals("witcherworld:swallow_potion", Diagram.readDiagram(looted).orElseThrow().diagramId());

        ServerPlayer player = ServerPlayers.joined("Reader");
        player.setItemInHand(InteractionHand.MAIN_HAND, looted);
        // A consuming result, the learned id and an emptied stack together show that the diagram
        // was read.
        assertTrue(looted.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult().consumesAction());
        assertTrue(player.getData(AttachmentsRegistry.DIAGRAMS).knowsDiagram("witcherworld:swallow_potion"));
        assertTrue(looted.isEmpty());

        // A second roll gives the same id, which the player already knows.
        ItemStack again = function.run(new ItemStack(ItemRegistry.DIAGRAM.get()), context);
        player.setItemInHand(InteractionHand.MAIN_HAND, again);
        // Reading the known diagram again fails, leaves the stack at 1 and adds no duplicate to
        // the known list.
        assertEquals(InteractionResult.FAIL, again.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(1, again.getCount(), "a known diagram is kept");
        assertEquals(List.of("witcherworld:swallow_potion"), player.getData(AttachmentsRegistry.DIAGRAMS).getKnownDiagrams());
    }

    @Test
    void knownDiagramsSurviveRespawnAndSaving() {
        ServerPlayer dead = ServerPlayers.joined("Dead");
        // The diagram is learned through the attachment directly, with no item needed.
        dead.getData(AttachmentsRegistry.DIAGRAMS).addDiagram("witcherworld:swallow_potion");
        ServerPlayer respawned = ServerPlayers.joined("Respawned");
        // A clone after death (the true flag) copies the known diagrams to the new player.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, dead, true));
        assertTrue(respawned.getData(AttachmentsRegistry.DIAGRAMS).knowsDiagram("witcherworld:swallow_potion"));

        DiagramAttachment.Serializer serializer = new DiagramAttachment.Serializer();
        // The attachment is written and read back with the level's registry access, and the known
        // list must come back unchanged.
        DiagramAttachment loaded = serializer.read(respawned, serializer.write(respawned.getData(AttachmentsRegistry.DIAGRAMS), level.registryAccess()), level.registryAccess());
        assertEquals(List.of("witcherworld:swallow_potion"), loaded.getKnownDiagrams());
    }
}
