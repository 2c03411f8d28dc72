/*
 * Runs the /witcherworld command tree through the dispatcher that the host registered at start, on
 * behalf of a fresh player who joins before each test and leaves after it. Every command goes
 * through run(), which builds a permission-2 source naming the player and sending output to the
 * player's system messages, so lastMessage() reads the command's feedback. The tests check that
 * the class, race, quest and diagram sub-commands change the player's attachments. They also check
 * that unknown ids, permission 0 and a source without a player raise CommandSyntaxException, and
 * that a refused class or race command keeps the earlier value.
 */
package com.pelvitix.witcherworld.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.registry.QuestRegistry;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.BardClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** C1-C5: the /witcherworld tree run through the dispatcher the host registered, by a player. */
class WitcherWorldCommandTest {
    /**
     * Set once in startTheMod and shared by every test in the class.
     */
    private static ExampleHost.Started start;
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    /**
     * Replaced before each test by join and removed by leave, so no test sees another test's
     * class, race, quests or diagrams.
     */
    private ServerPlayer player;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        dispatcher = start.commands().getDispatcher();
    }

    @BeforeEach
    void join() {
        MinecraftServer server = start.server();
        // A random UUID gives each test's player its own profile, even though all of them share
        // the same name.
        player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "T1Commander"));
        player.setPos(-20000, 64, -20000);
        // The player is both added to the overworld and placed in the player list, so commands can
        // target it and its sent messages are recorded.
        server.overworld().addFreshEntity(player);
        server.getPlayerList().placeNewPlayer(player);
    }

    @AfterEach
    void leave() {
        // Undoes join in reverse: the player leaves the list first, then the entity is discarded.
        start.server().getPlayerList().remove(player);
        player.discard();
    }

    /**
     * Permission decides whether the literal is usable: 0 is refused and 2 is accepted, as the
     * first test shows. With asPlayer false the output goes to CommandSource.NULL and no entity is
     * set, so a command that needs a player fails.
     */
    private CommandSourceStack source(int permission, boolean asPlayer) {
        ServerLevel level = start.server().overworld();
        CommandSource output = asPlayer ? player::sendSystemMessage : CommandSource.NULL;
        return new CommandSourceStack(output, Vec3.ZERO, new Vec2(0, 0), level, permission, "T1", Component.literal("T1"),
                start.server(), asPlayer ? player : null);
    }

    /**
     * Returns the dispatcher's result, which is 1 for a successful class command, and lets the
     * syntax exception for a refused line reach the test.
     */
    private int run(String line) throws CommandSyntaxException {
        return dispatcher.execute(line, source(2, true));
    }

    /**
     * Reads the newest received message; with no messages the index is -1 and List.get throws.
     */
    private String lastMessage() {
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }

    @Test
    void treeNeedsOperatorPermissionAndAPlayer() {
        // C1: the literal is registered with the four sub-commands; permission 0 cannot see it, the console has no player.
        assertTrue(dispatcher.getRoot().getChild("witcherworld").getChildren().stream().map(n -> n.getName()).toList()
                .containsAll(java.util.List.of("class", "race", "quest", "diagram")));
        // At permission 0 the literal cannot be used, so the dispatcher reports the line as a
        // syntax error instead of running it.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("witcherworld class witcherworld:witcher", source(0, true)));
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("witcherworld class witcherworld:witcher", source(2, false)));
        // Neither refused run reached the handler: the active class is still the registry's EMPTY
        // placeholder.
        assertSame(PlayerClassRegistry.EMPTY, player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass());
    }

    @Test
    void classSetsActiveAndSelectedClassAndRejectsAnUnknownId() throws CommandSyntaxException {
        // C2
        assertEquals(1, run("witcherworld class witcherworld:sorcerer"));
        // The attachment is fetched once; the later assertions read it again after the bard
        // command, so they show that the change is visible through this same object.
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        assertEquals(PlayerClassRegistry.SORCERER.getId(), attachment.getActiveClass().getId());
        assertEquals(PlayerClassRegistry.SORCERER.getId(), attachment.getSelectedClass().getId());
        assertEquals("Class set to witcherworld:sorcerer", lastMessage());

        run("witcherworld class witcherworld:bard");
        assertInstanceOf(BardClass.class, attachment.getActiveClass());
        // An unknown class id throws, and the next line shows that the bard set just before is
        // kept.
        assertThrows(CommandSyntaxException.class, () -> run("witcherworld class witcherworld:minstrel"));
        assertEquals(PlayerClassRegistry.BARD.getId(), attachment.getActiveClass().getId());
    }

    @Test
    void raceSwapsRacePerksAndRejectsAnUnknownId() throws CommandSyntaxException {
        // C3: a dwarf is smaller; turning human takes the dwarf perk away again.
        run("witcherworld race witcherworld:dwarf");
        assertEquals(PlayerRaceRegistry.DWARF.getId(), player.getData(AttachmentsRegistry.PLAYER_CLASS).getSelectedRace().getId());
        // A dwarf has scale 0.8. Switching to human gives 1.0 again, so the dwarf's modifier is
        // taken off when the race changes.
        assertEquals(0.8, player.getAttributeValue(Attributes.SCALE), 1e-6);
        run("witcherworld race witcherworld:human");
        assertEquals(PlayerRaceRegistry.HUMAN.getId(), player.getData(AttachmentsRegistry.PLAYER_CLASS).getSelectedRace().getId());
        assertEquals(1.0, player.getAttributeValue(Attributes.SCALE), 1e-6);
        assertEquals("Race set to witcherworld:human", lastMessage());

        assertThrows(CommandSyntaxException.class, () -> run("witcherworld race witcherworld:orc"));
        assertEquals(PlayerRaceRegistry.HUMAN.getId(), player.getData(AttachmentsRegistry.PLAYER_CLASS).getSelectedRace().getId());
    }

    @Test
    void questAddMakesItActiveAndRemoveClearsIt() throws CommandSyntaxException {
        // C4: a quest of the datapack registry (registered here, as a data pack would).
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("witcherworld", "t1_command_quest");
        // The quest registry belongs to the running server, which all tests share, so the
        // containsKey guard registers the test quest only once.
        Registry<Quest> quests = start.server().registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY);
        if (!quests.containsKey(id)) {
            // buildAndRegister gets a consumer that does nothing, so the quest is added only by
            // the Registry.register call below.
            Quest<?> quest = new QuestBuilder(id, OrderedQuest::new).setDescription("t1")
                    .addStep(() -> new KillMobQuestStep("t1.kill", ResourceLocation.fromNamespaceAndPath("witcherworld", "drowner"), 1))
                    .setQuestCategory(QuestCategory.MAIN_QUEST).buildAndRegister((rl, q) -> { });
            Registry.register(quests, id, quest);
        }
        run("witcherworld quest add witcherworld:t1_command_quest");
        assertEquals(id, player.getData(AttachmentsRegistry.ACTIVE_QUEST.get()).getId());
        assertEquals("Added quest witcherworld:t1_command_quest", lastMessage());
        run("witcherworld quest remove witcherworld:t1_command_quest");
        // The fully qualified name picks the mod's own QuestRegistry.EMPTY, because the imported
        // QuestRegistry is the library's. After removal the active id is that placeholder and the
        // quest list is empty.
        assertEquals(com.pelvitix.witcherworld.core.registry.QuestRegistry.EMPTY, player.getData(AttachmentsRegistry.ACTIVE_QUEST.get()).getId());
        assertTrue(player.getData(AttachmentsRegistry.QUESTS.get()).isEmpty());

        // An id missing from the registry is refused before any attachment changes.
        assertThrows(CommandSyntaxException.class, () -> run("witcherworld quest add witcherworld:no_such_quest"));
    }

    @Test
    void diagramAddTeachesAndRemoveForgets() throws CommandSyntaxException {
        // C5
        run("witcherworld diagram add witcherworld:enhanced_vampire_oil");
        // Known diagrams are looked up by the full id string, namespace included.
        assertTrue(player.getData(AttachmentsRegistry.DIAGRAMS).knowsDiagram("witcherworld:enhanced_vampire_oil"));
        assertEquals("Taught diagram witcherworld:enhanced_vampire_oil", lastMessage());
        run("witcherworld diagram remove witcherworld:enhanced_vampire_oil");
        assertFalse(player.getData(AttachmentsRegistry.DIAGRAMS).knowsDiagram("witcherworld:enhanced_vampire_oil"));
    }
}
