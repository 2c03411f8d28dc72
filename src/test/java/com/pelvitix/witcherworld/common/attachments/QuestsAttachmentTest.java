/*
 * Checks quests from grant to reward on one running server. Before any test, every quest defined
 * in code is encoded to JSON with Quest.CODEC, parsed back and registered, so the tests use quests
 * as a data pack would load them. A test grants quests through AttachmentsRegistry.addQuest, then
 * feeds progress: kills of added drowners, levels, inventory contents, item-use events, loot from
 * the treasure modifier, or quests sent back through wire. A player tick then checks that the
 * active quest moved on, what went into the completed list, and what was paid. Players come from
 * ServerPlayers.joined.
 */
package com.pelvitix.witcherworld.common.attachments;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.registry.quests.OldBloodPath;
import com.pelvitix.witcherworld.core.registry.quests.SorcererPath;
import com.pelvitix.witcherworld.core.registry.quests.WitcherPath;
import com.pelvitix.witcherworld.example.ExampleHost;

import com.pelvitix.witcherworld.common.quest.CraftWitcherItemQuestStep;
import com.google.gson.JsonParser;
import com.pelvitix.witcherworld.common.loot.TreasureHuntModifier;
import com.pelvitix.witcherworld.core.networking.ClientPayloadHandler;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.TreasureHuntCompletePacket;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.Optional;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs G1-G3, G5, G6, G8, G9, G10, G12: quests granted, advanced by ticks, kills, consumption and collection, then paid. */
class QuestsAttachmentTest {
    /**
     * Set once in startTheMod; the level and the quest registry are taken from its server.
     */
    private static ExampleHost.Started start;
    private static ServerLevel level;
    private static Registry<Quest> questRegistry;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
        // The quest registry from bjornlib's QuestRegistry, not the mod's QuestRegistry class of
        // the same name imported above.
        questRegistry = start.server().registryAccess().registryOrThrow(com.pelvitix.bjornlib.registry.QuestRegistry.QUEST_REGISTRY);
        // G1: every quest written in code goes through Quest.CODEC to JSON (the datagen's file) and back
        // (the datapack load), which fills the quest registry as the data pack would.
        Map<ResourceLocation, Supplier<Quest>> all = new LinkedHashMap<>(QuestRegistry.baseQuests);
        all.putAll(WitcherPath.witcherQuests);
        all.putAll(SorcererPath.sorcererQuests);
        all.putAll(OldBloodPath.oldbloodQuests);
        all.forEach((id, supplier) -> {
            JsonElement json = Quest.CODEC.encodeStart(JsonOps.INSTANCE, supplier.get()).getOrThrow();
            Quest quest = Quest.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
            // Encoding the parsed quest again must give the same JSON, so any field that parsing
            // drops fails the test with the quest's id.
            assertEquals(json, Quest.CODEC.encodeStart(JsonOps.INSTANCE, quest).getOrThrow(), id.toString());
            // Only ids not yet in the registry are added, so a quest that is already there is
            // kept.
            if (!questRegistry.containsKey(id)) {
                Registry.register(questRegistry, id, quest);
            }
        });
    }


    /** The registry's quest, as the quest command and the quest rewards hand it to AttachmentsRegistry.addQuest. */
    private static Quest quest(String path) {
        return questRegistry.get(ResourceLocation.fromNamespaceAndPath("witcherworld", path));
    }

    private static DrownedEntity drowner() {
        DrownedEntity drowner = EntityRegistry.DROWNED.get().create(level);
        // Added to the level so that its death happens in the world, where the kill can be
        // counted.
        level.addFreshEntity(drowner);
        return drowner;
    }

    private static Quest active(ServerPlayer player) {
        return player.getData(AttachmentsRegistry.ACTIVE_QUEST);
    }

    @Test
    void killingDrownersCompletesWitcherPathOneAndHandsOverPathTwo() {
        ServerPlayer player = ServerPlayers.joined("Geralt");
        AttachmentsRegistry.addQuest(player, quest("witcher_path_1"));
        // Nine kills are one short: after them and a tick, the quest is still witcher_path_1.
        for (int i = 0; i < 9; i++) {
            drowner().die(player.damageSources().playerAttack(player));
        }
        // a kill credited through LastAttacker (e.g. a bleed finishing the mob) counts too
        DrownedEntity bled = drowner();
        // Magic damage names no player, so the kill can only be credited through this UUID in the
        // mob's persistent data.
        bled.getPersistentData().putUUID("LastAttacker", player.getUUID());
        player.tick();
        assertEquals("witcherworld:witcher_path_1", active(player).getId().toString());
        bled.die(level.damageSources().magic());
        player.tick();

        // Completing path one makes path two the active quest, and path one becomes the only entry
        // in the completed list.
        assertEquals(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_2"), active(player).getId());
        List<Quest> completed = player.getData(AttachmentsRegistry.COMPLETED_QUESTS);
        assertEquals(1, completed.size());
        assertEquals("witcherworld:witcher_path_1", completed.get(0).getId().toString());
    }

    @Test
    void twoPlayersOnOneQuestCompleteItSeparately() {
        ServerPlayer first = ServerPlayers.joined("Yennefer");
        ServerPlayer second = ServerPlayers.joined("Triss");
        AttachmentsRegistry.addQuest(first, quest("witcher_path_1"));
        AttachmentsRegistry.addQuest(second, quest("witcher_path_1"));
        // Ten kills by the first player complete their quest only; the second player, on the same
        // quest, stays on path one.
        for (int i = 0; i < 10; i++) {
            drowner().die(first.damageSources().playerAttack(first));
        }
        first.tick();
        second.tick();
        assertEquals("witcherworld:witcher_path_2", active(first).getId().toString());
        assertEquals("witcherworld:witcher_path_1", active(second).getId().toString(), "another player's kills are not theirs");

        for (int i = 0; i < 10; i++) {
            drowner().die(second.damageSources().playerAttack(second));
        }
        second.tick();
        assertEquals("witcherworld:witcher_path_2", active(second).getId().toString());
        assertEquals(1, second.getData(AttachmentsRegistry.COMPLETED_QUESTS).size());
    }

    @Test
    void levelStepWaitsForTheRequiredLevel() {
        ServerPlayer player = ServerPlayers.joined("Lambert");
        AttachmentsRegistry.addQuest(player, quest("witcher_path_2"));
        // Level 7 does not complete the level step; at level 8 the next tick moves on to path
        // three.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(7);
        player.tick();
        assertEquals("witcherworld:witcher_path_2", active(player).getId().toString());
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(8);
        player.tick();
        assertEquals("witcherworld:witcher_path_3", active(player).getId().toString());
    }

    @Test
    void anyOrderCollectionTakesOnlyRemovableItemsAndPaysItemAndDiagram() {
        ServerPlayer player = ServerPlayers.joined("Eskel");
        AttachmentsRegistry.addQuest(player, quest("witcher_path_3"));
        player.getInventory().add(new ItemStack(ItemRegistry.GREATER_BLUE_MUTAGEN.get()));
        player.getInventory().add(new ItemStack(ItemRegistry.VERBENA.get(), 5));
        player.tick();
        // The blue mutagen and the verbena alone are not enough, so the quest stays on path three.
        assertEquals("witcherworld:witcher_path_3", active(player).getId().toString());
        for (var item : List.of(ItemRegistry.ELDER_BLOOD_PHIAL, ItemRegistry.ALCOHEST, ItemRegistry.GREATER_RED_MUTAGEN, ItemRegistry.GREATER_GREEN_MUTAGEN)) {
            player.getInventory().add(new ItemStack(item.get()));
        }
        player.getInventory().add(new ItemStack(ItemRegistry.MONSTER_ESSENCE.get(), 2));
        // With everything present, one tick completes the step: verbena goes from 5 to 1, both
        // monster essences are taken, the blue mutagen stays, and the reward adds one decoction
        // and its diagram.
        player.tick();

        assertEquals("witcherworld:witcher_path_4", active(player).getId().toString());
        var inventory = player.getInventory();
        assertEquals(1, inventory.countItem(ItemRegistry.VERBENA.get()), "4 of 5 verbena taken");
        assertEquals(0, inventory.countItem(ItemRegistry.MONSTER_ESSENCE.get()));
        assertEquals(1, inventory.countItem(ItemRegistry.GREATER_BLUE_MUTAGEN.get()), "mutagens are only shown, not taken");
        assertEquals(1, inventory.countItem(ItemRegistry.DECOCTIONS_OF_GRASSES.get()));
        assertTrue(player.getData(AttachmentsRegistry.DIAGRAMS).knowsDiagram("witcherworld:decoctions_of_grasses"));
    }

    @Test
    void orderedConsumeStepsCountOnlyWhenPendingThenLevelAndClassRewards() {
        ServerPlayer player = ServerPlayers.joined("Vesemir");
        // The player starts at level 5; the rewards checked below take them to level 8.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(5);
        AttachmentsRegistry.addQuest(player, quest("witcher_path_4"));
        // The red mutagen is eaten before its step is pending, so it does not count; eating the
        // decoction opens the next steps.
        eat(player, ItemRegistry.GREATER_RED_MUTAGEN.get().getDefaultInstance());
        eat(player, ItemRegistry.DECOCTIONS_OF_GRASSES.get().getDefaultInstance());
        player.tick();
        assertEquals("witcherworld:witcher_path_4", active(player).getId().toString(), "red mutagen eaten too early");
        // red, green and blue are pending together (the first two unlock the next)
        eat(player, ItemRegistry.GREATER_BLUE_MUTAGEN.get().getDefaultInstance());
        eat(player, ItemRegistry.GREATER_GREEN_MUTAGEN.get().getDefaultInstance());
        // Cooked beef is in no step and changes nothing.
        eat(player, new ItemStack(Items.COOKED_BEEF));
        player.tick();
        assertEquals("witcherworld:witcher_path_4", active(player).getId().toString());
        // Eating red again, now that its step is pending, completes the quest; the next quest,
        // swallow, becomes active.
        eat(player, ItemRegistry.GREATER_RED_MUTAGEN.get().getDefaultInstance());
        player.tick();

        assertEquals("witcherworld:swallow", active(player).getId().toString());
        LevelingAttachment leveling = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        assertEquals(8, leveling.getLevel());
        assertEquals(8, leveling.getPoints(), "the class reward resets the points to the level");
        PlayerClassAttachment classes = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The active class is the very object that PlayerClassRegistry.getClass returns for the
        // witcher id.
        assertSame(PlayerClassRegistry.getClass(PlayerClassRegistry.WITCHER.getId()), classes.getActiveClass());
    }

    @Test
    void swallowCraftedOnTheClientCompletesOnTheServerWithScaledXp() {
        ServerPlayer player = ServerPlayers.joined("Crafter");
        // At level 10 the expected xp is 100 + 0.2 × 10 × 10 = 120, summed over xp and the xp
        // pouch.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(10);
        AttachmentsRegistry.addQuest(player, quest("swallow"));
        // the client's copy arrived at login; its crafting screen counts crafted items on it and sends it back
        Quest client = wire(active(player));
        ((CraftWitcherItemQuestStep) client.getNextPendingSteps(player).get(0)).onItemCrafted(player, new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get()));
        ((CraftWitcherItemQuestStep) client.getNextPendingSteps(player).get(0)).onItemCrafted(player, new ItemStack(Items.COOKED_BEEF));
        // The client's quest goes back through wire to the server's handler, as sent by this
        // player.
        PayloadHandler.handleSyncActiveQuests(new SyncActivePlayerQuestPacket(wire(client)), from(player));
        player.tick();

        // The EMPTY id means no quest is active any more.
        assertEquals(QuestRegistry.EMPTY, active(player).getId());
        LevelingAttachment leveling = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        assertEquals(100 + 0.2f * 10 * 10, leveling.getXp() + leveling.getXpPouch(), 0.001f);
    }

    @Test
    void treasureFoundInTheQuestChestIsAddedAndCompletesTheHunt() {
        ServerPlayer player = ServerPlayers.joined("Seeker");
        AttachmentsRegistry.addQuest(player, quest("test_treasure"));
        // Parsed from JSON with an empty conditions list.
        TreasureHuntModifier modifier = TreasureHuntModifier.CODEC.get().codec()
                .parse(JsonOps.INSTANCE, JsonParser.parseString("{\"conditions\":[]}")).getOrThrow();
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.THIS_ENTITY, player).create();
        // The desert pyramid table adds nothing for this quest, since the hunt names the igloo
        // chest.
        ObjectArrayList<ItemStack> other = modifier.apply(new ObjectArrayList<>(),
                new LootContext.Builder(params).withQueriedLootTableId(ResourceLocation.withDefaultNamespace("chests/desert_pyramid")).create(Optional.empty()));
        assertTrue(other.isEmpty());
        int rolls = 0;
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // Applies the modifier again until it adds loot, 200 times at most: rolls++ < 200 holds
        // for rolls 0 to 199.
        while (loot.isEmpty() && rolls++ < 200) {
            loot = modifier.apply(new ObjectArrayList<>(),
                    new LootContext.Builder(params).withQueriedLootTableId(BuiltInLootTables.IGLOO_CHEST.location()).create(Optional.empty()));
        }
        // Two stacks are expected, and the second holds 40.
        assertEquals(2, loot.size(), "the lute and the coins");
        assertEquals(40, loot.get(1).getCount());
        // Shrinking each stack by its own count empties it.
        loot.forEach(stack -> stack.shrink(stack.getCount())); // taken out of the chest

        // the server's TreasureHuntCompletePacket reaches the client, whose copy of the quest comes back found
        ServerPlayer client = ServerPlayers.joined("Seeker's client");
        client.setData(AttachmentsRegistry.ACTIVE_QUEST, wire(active(player)));
        // The client handler marks the hunt as found for the igloo chest's table id.
        ClientPayloadHandler.handleCompleteTreasureHunt(new TreasureHuntCompletePacket(BuiltInLootTables.IGLOO_CHEST.location().toString()), from(client));
        // The client's quest is sent back to the server as this player's; the next tick completes
        // it and pays 10 emeralds.
        PayloadHandler.handleSyncActiveQuests(new SyncActivePlayerQuestPacket(wire(active(client))), from(player));
        player.tick();
        assertEquals(QuestRegistry.EMPTY, active(player).getId());
        assertEquals(10, player.getInventory().countItem(Items.EMERALD));
    }

    /** The quest as it comes out of a SyncActivePlayerQuestPacket on the other side. */
    private static Quest wire(Quest quest) {
        // Encodes and decodes through the packet's stream codec, so the returned quest is what the
        // receiving side reads.
        ByteBuf buf = Unpooled.buffer();
        SyncActivePlayerQuestPacket.STREAM_CODEC.encode(buf, new SyncActivePlayerQuestPacket(quest));
        return SyncActivePlayerQuestPacket.STREAM_CODEC.decode(buf).quest();
    }

    private static void eat(ServerPlayer player, ItemStack stack) {
        // Posts a finished item use, with duration 32 and an empty result stack, which is what the
        // consume steps listen for.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, stack, 32, ItemStack.EMPTY));
    }

    @Test
    void activatingAndDeactivatingMovesQuestsBetweenSlotAndList() {
        ServerPlayer player = ServerPlayers.joined("Ciri");
        AttachmentsRegistry.addQuest(player, quest("witcher_path_1"));
        AttachmentsRegistry.addQuest(player, quest("sorcerer_path_1"));
        // Adding the same quest a second time does not list it twice.
        AttachmentsRegistry.addQuest(player, quest("sorcerer_path_1"));
        // The first quest added takes the empty active slot; later ones go into the QUESTS list.
        Quest first = active(player);
        assertEquals("witcherworld:witcher_path_1", first.getId().toString());
        assertEquals(1, player.getData(AttachmentsRegistry.QUESTS).size(), "a quest is added once");
        Quest second = player.getData(AttachmentsRegistry.QUESTS).get(0);
        assertEquals("witcherworld:sorcerer_path_1", second.getId().toString());

        // Activating a listed quest swaps it in: it takes the active slot and the quest that was
        // active goes back to the list.
        AttachmentsRegistry.activateQuest(player, second);
        assertSame(second, active(player));
        assertEquals(List.of(first), player.getData(AttachmentsRegistry.QUESTS));

        // Deactivating moves the active quest to the end of the list and leaves EMPTY in the slot.
        AttachmentsRegistry.deactivateQuest(player);
        assertEquals(QuestRegistry.EMPTY, active(player).getId());
        assertEquals(List.of(first, second), player.getData(AttachmentsRegistry.QUESTS));
        // with no active quest, kills do nothing and nothing completes
        drowner().die(player.damageSources().playerAttack(player));
        player.tick();
        assertTrue(player.getData(AttachmentsRegistry.COMPLETED_QUESTS).isEmpty());
        // Path one was not active when the drowner died, so it is not completed.
        assertFalse(first.isCompleted(player));
    }
}
