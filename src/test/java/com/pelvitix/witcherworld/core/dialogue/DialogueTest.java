/*
 * Tests dialogue data and how NPCs use it. It covers the JSON codec for dialogues with typed
 * entries and conditions, the network stream codec, and quest conditions judged against a player's
 * quest attachments. It also covers a peasant's dialogue fallback, talking and editing through the
 * sync packet, and two client paths: a dialogue with nothing left to show, and the NPC editor
 * getting an id with capitals. Setup starts the mod once and registers three dialogues in the
 * built-in dialogue registry when they are missing, so lookups by id in later tests find them.
 */
package com.pelvitix.witcherworld.core.dialogue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ClientPlayers;
import com.pelvitix.witcherworld.PayloadContexts;
import com.pelvitix.witcherworld.client.gui.NpcEditorScreen;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.core.dialogue.conditions.FactionCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestCompletedCondition;
import com.pelvitix.witcherworld.core.dialogue.conditions.QuestUnlockedCondition;
import com.pelvitix.witcherworld.core.dialogue.entries.QuestEntry;
import com.pelvitix.witcherworld.core.dialogue.entries.TextEntry;
import com.pelvitix.witcherworld.core.networking.ClientPayloadHandler;
import com.pelvitix.witcherworld.core.networking.OpenDialogueScreenPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.SyncModifiedNpcToServerPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DialogueRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** L17-L19: dialogue data, its conditions, talking to a peasant and changing its dialogue. */
class DialogueTest {
    /**
     * The quest id that every condition in EXAMPLE and in the quest tests refers to.
     */
    private static final ResourceLocation PATH_1 = ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_1");
    /**
     * Three entries: a greeting whose condition wants PATH_1 not completed, a quest offer with a
     * not-unlocked condition and a redania reputation condition of 10, and a goodbye that has no
     * conditions.
     */
    private static final String EXAMPLE = """
            {"id": "witcherworld:example_dialogue", "entries": [
              {"type": "TEXT", "data": {"text": "Hello there!", "conditions": [
                {"type": "QUEST_COMPLETED", "data": {"questId": "witcherworld:witcher_path_1", "isCompleted": false, "jumpToNext": true}}]}},
              {"type": "QUEST", "data": {"text": "Do you accept?", "questId": "witcherworld:witcher_path_1", "conditions": [
                {"type": "QUEST_UNLOCKED", "data": {"questId": "witcherworld:witcher_path_1", "isUnlocked": false, "jumpToNext": true}},
                {"type": "FACTION", "data": {"faction": "redania", "minReputation": 10, "jumpToNext": false}}]}},
              {"type": "TEXT", "data": {"text": "Bye!"}}]}""";
    private static ExampleHost.Started start;
    private static ServerLevel level;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
        // The dialogues these tests read, added to the data pack registry witcherworld:dialogue where the shipped data lacks them.
        Registry<Dialogue> dialogues = RegistryAccess.BUILT_IN.registryOrThrow(DialogueRegistry.RegistryHandler.DIALOGUE_REGISTRY);
        for (String json : List.of("{\"id\": \"witcherworld:empty\", \"entries\": []}",
                "{\"id\": \"witcherworld:peasant_1_dialogue\", \"entries\": [{\"type\": \"TEXT\", \"data\": {\"text\": \"Helloo!\"}}]}", EXAMPLE)) {
            Dialogue dialogue = decode(JsonParser.parseString(json));
            // Only ids not already in the registry are added, so one already there is not
            // registered twice.
            if (!dialogues.containsKey(dialogue.id())) {
                Registry.register(dialogues, dialogue.id(), dialogue);
            }
        }
    }

    private static Dialogue decode(JsonElement json) {
        // getOrThrow turns a parse error into an exception, so a bad JSON fixture fails the test
        // right here.
        return Dialogue.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
    }

    @Test
    void dialogueJsonDecodesEntriesAndConditionsAndEncodesBack() {
        JsonElement json = JsonParser.parseString(EXAMPLE);
        Dialogue dialogue = decode(json);
        assertEquals(ResourceLocation.fromNamespaceAndPath("witcherworld", "example_dialogue"), dialogue.id());
        assertEquals(3, dialogue.entries().size());
        TextEntry hello = assertInstanceOf(TextEntry.class, dialogue.entries().get(0));
        assertEquals("Hello there!", hello.text());
        // Conditions are compared by equality with newly built values; the arguments are the quest
        // id, the wanted state and jumpToNext, in that order.
        assertEquals(List.of(new QuestCompletedCondition(PATH_1, false, true)), hello.getConditions());
        QuestEntry offer = assertInstanceOf(QuestEntry.class, dialogue.entries().get(1));
        assertEquals(PATH_1, offer.questId());
        // The faction condition takes the faction name, the minimum reputation and jumpToNext;
        // here jumpToNext is false, unlike the quest conditions.
        assertEquals(List.of(new QuestUnlockedCondition(PATH_1, false, true), new FactionCondition("redania", 10, false)), offer.getConditions());
        assertTrue(dialogue.entries().get(2).getConditions().isEmpty(), "conditions are optional");

        // Encoding to JSON and decoding again must give an equal dialogue, so no field is lost in
        // the JSON form.
        assertEquals(dialogue, decode(Dialogue.CODEC.encodeStart(JsonOps.INSTANCE, dialogue).getOrThrow()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Dialogue.STREAM_CODEC.encode(buf, dialogue);
        // The buffer is read in the order it was written, so the stream codec must write and read
        // fields in the same order.
        assertEquals(dialogue, Dialogue.STREAM_CODEC.decode(buf), "the synced form gives the same dialogue");

        // A TEXT entry without text comes back as an error result, not an exception.
        assertTrue(Dialogue.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"id\": \"witcherworld:x\", \"entries\": [{\"type\": \"TEXT\", \"data\": {}}]}")).isError(), "an entry without text is refused");
    }

    @Test
    void questConditionsFollowThePlayersQuests() {
        // The player is never added to the level; these conditions read only its quest
        // attachments.
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Ciri"));
        QuestCompletedCondition notCompleted = new QuestCompletedCondition(PATH_1, false, true);
        QuestCompletedCondition completed = new QuestCompletedCondition(PATH_1, true, true);
        QuestUnlockedCondition notUnlocked = new QuestUnlockedCondition(PATH_1, false, true);
        QuestUnlockedCondition unlocked = new QuestUnlockedCondition(PATH_1, true, true);
        // A player with no quests meets both "not" conditions and neither of their opposites.
        assertTrue(notCompleted.canBeShown(player) && notUnlocked.canBeShown(player));
        assertFalse(completed.canBeShown(player) || unlocked.canBeShown(player));

        Quest<?> other = new OrderedQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "other"), "other", List.of(), List.of(), QuestCategory.MAIN_QUEST);
        Quest<?> path1 = new OrderedQuest(PATH_1, "path", List.of(), List.of(), QuestCategory.MAIN_QUEST);
        AttachmentsRegistry.addQuest(player, other);
        // Unlocking is decided by the quest id, so holding a quest with another id does not count.
        assertFalse(unlocked.canBeShown(player), "another quest does not unlock this one");
        AttachmentsRegistry.addQuest(player, path1);
        assertTrue(unlocked.canBeShown(player), "a quest in the list counts as unlocked");
        assertFalse(notUnlocked.canBeShown(player));
        assertFalse(completed.canBeShown(player), "holding a quest is not completing it");

        // Emptying the active list and putting PATH_1 only in the completed list shows that a
        // completed quest passes both the completed and the unlocked checks.
        player.setData(AttachmentsRegistry.QUESTS.get(), List.of());
        player.setData(AttachmentsRegistry.COMPLETED_QUESTS.get(), List.of(path1));
        assertTrue(completed.canBeShown(player));
        assertFalse(notCompleted.canBeShown(player));
        assertTrue(unlocked.canBeShown(player), "a completed quest also counts as unlocked");
    }

    @Test
    void peasantTalksWithItsDialogueAndTheEditorChangesIt() {
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        level.addFreshEntity(peasant);
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Geralt"));
        // The player is added to the same level as the peasant before it interacts.
        level.addFreshEntity(player);

        assertEquals(DialogueRegistry.EMPTY, peasant.getDialogueData().id());
        // The stored data is the EMPTY dialogue, and getDialogue then gives the peasant's own
        // dialogue, which setup made sure is registered.
        assertEquals(DialogueRegistry.PEASANT_1_DIALOGUE, peasant.getDialogue().id(), "an EMPTY dialogue falls back to the peasant's own");
        assertEquals(InteractionResult.SUCCESS, peasant.interact(player, InteractionHand.MAIN_HAND));
        // The packet carries the saved entity tag with its type id added, so the client can
        // rebuild the NPC; the packet must survive a codec round trip unchanged.
        CompoundTag tag = peasant.saveWithoutId(new CompoundTag());
        tag.putString("id", peasant.getEncodeId());
        OpenDialogueScreenPacket sent = new OpenDialogueScreenPacket(tag, peasant.getDialogue());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        OpenDialogueScreenPacket.CODEC.encode(buf, sent);
        assertEquals(sent, OpenDialogueScreenPacket.CODEC.decode(buf));

        Dialogue example = RegistryAccess.BUILT_IN.registryOrThrow(DialogueRegistry.RegistryHandler.DIALOGUE_REGISTRY).get(DialogueRegistry.EXAMPLE_DIALOGUE);
        // The server handler gets the peasant's entity id and the example dialogue, as if the
        // player had sent the edit from the client.
        PayloadHandler.handleSyncModifiedNpc(new SyncModifiedNpcToServerPacket(peasant.getId(), example), PayloadContexts.from(player));
        assertEquals(example, peasant.getDialogue(), "the edited dialogue is the one it talks with");
        Peasant reloaded = EntityRegistry.PEASANT.get().create(level);
        // Saving and loading into a new peasant keeps the edited dialogue.
        reloaded.load(peasant.saveWithoutId(new CompoundTag()));
        assertEquals(example, reloaded.getDialogueData(), "the dialogue is saved with the NPC");

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.NPC_EDITOR.get()));
        // With the NPC editor item in hand, interacting returns FAIL and no dialogue is started.
        assertEquals(InteractionResult.FAIL, peasant.interact(player, InteractionHand.MAIN_HAND), "no dialogue with the NPC editor in hand");
    }

    @Test
    void aDialogueWithNothingLeftToShowClosesOnTheClient() {
        Minecraft minecraft = Minecraft.getInstance();
        // The local player has already completed PATH_1 and is set as the client's player, because
        // the handler reads conditions from it.
        LocalPlayer local = ClientPlayers.local("Jaskier");
        local.setData(AttachmentsRegistry.COMPLETED_QUESTS.get(), List.of(new OrderedQuest(PATH_1, "path", List.of(), List.of(), QuestCategory.MAIN_QUEST)));
        minecraft.player = local;
        // The only entry wants PATH_1 not completed, so for this player nothing can be shown.
        Dialogue beforePath1 = decode(JsonParser.parseString("""
                {"id": "witcherworld:before_path_1", "entries": [{"type": "TEXT", "data": {"text": "Hello there!", "conditions": [
                  {"type": "QUEST_COMPLETED", "data": {"questId": "witcherworld:witcher_path_1", "isCompleted": false, "jumpToNext": true}}]}}]}"""));
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        CompoundTag tag = peasant.saveWithoutId(new CompoundTag());
        tag.putString("id", peasant.getEncodeId());
        // Minecraft.getInstance is shared by every client test, so the finally block clears the
        // screen and the player even if an assertion fails.
        try {
            ClientPayloadHandler.handleDialogueScreen(new OpenDialogueScreenPacket(tag, beforePath1), PayloadContexts.from(local));
            assertNull(minecraft.screen, "every entry is hidden and skippable, so the dialogue closes");
        } finally {
            minecraft.setScreen(null);
            minecraft.player = null;
        }
    }

    @Test
    void anIdWithCapitalsTypedInTheNpcEditorChangesNothingAndClosesTheEditor() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = ClientPlayers.local("Editor");
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        // The peasant is never added to the level; the editor only needs the entity whose dialogue
        // it changes.
        NpcEditorScreen editor = new NpcEditorScreen(peasant);
        try {
            minecraft.setScreen(editor);
            // Takes the first EditBox and the first Button among the editor's children, so this
            // test depends on the order in which the editor adds its widgets.
            editor.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().setValue("witcherworld:Example_Dialogue");
            editor.children().stream().filter(Button.class::isInstance).map(Button.class::cast).findFirst().orElseThrow().onPress();
            assertNull(minecraft.screen);
            // "Example" with capitals is not a valid lowercase resource path, so the editor closes
            // without changing the dialogue, which stays EMPTY.
            assertEquals(DialogueRegistry.EMPTY, peasant.getDialogueData().id());
        } finally {
            minecraft.setScreen(null);
            minecraft.player = null;
        }
    }
}
