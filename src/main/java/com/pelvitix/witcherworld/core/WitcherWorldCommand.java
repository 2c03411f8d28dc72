/*
 * Builds one Brigadier command tree and sends each branch to a handler that acts on the executing
 * player. Each handler reads one of the player's data attachments, changes it, sends the new state
 * in a packet to that player, and reports success to the source. Every handler calls
 * getPlayerOrException, so running the command from a non-player source throws a
 * CommandSyntaxException and changes nothing.
 */
package com.pelvitix.witcherworld.core;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.command.DiagramArgument;
import com.pelvitix.witcherworld.common.command.PlayerClassArgument;
import com.pelvitix.witcherworld.common.command.PlayerRaceArgument;
import com.pelvitix.witcherworld.common.command.QuestArgument;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerDiagramsPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerQuestListPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The /witcherworld operator command: set the executing player's class or race, give or remove a
 * quest, teach or forget a diagram. Every change is sent to the player's client.
 */
public class WitcherWorldCommand {

    /**
     * Registers the tree on the given dispatcher; the argument types supply the parsed class,
     * race, quest or diagram to each handler.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission level 2 check on the root literal applies to every subcommand under it.
        dispatcher.register(Commands.literal("witcherworld")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("class")
                        .then(Commands.argument("class", PlayerClassArgument.playerClasses())
                                .executes(context -> setClass(context.getSource(), PlayerClassArgument.getPlayerClass(context, "class")))))
                .then(Commands.literal("race")
                        .then(Commands.argument("race", PlayerRaceArgument.playerRaces())
                                .executes(context -> setRace(context.getSource(), PlayerRaceArgument.getPlayerRace(context, "race")))))
                .then(Commands.literal("quest")
                        .then(Commands.literal("add")
                                .then(Commands.argument("quest", QuestArgument.quests())
                                        .executes(context -> changeQuest(context.getSource(), QuestArgument.getQuests(context, "quest"), true))))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("quest", QuestArgument.quests())
                                        .executes(context -> changeQuest(context.getSource(), QuestArgument.getQuests(context, "quest"), false)))))
                .then(Commands.literal("diagram")
                        .then(Commands.literal("add")
                                .then(Commands.argument("diagram", DiagramArgument.diagrams())
                                        .executes(context -> changeDiagram(context.getSource(), DiagramArgument.getDiagram(context, "diagram"), true))))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("diagram", DiagramArgument.diagrams())
                                        .executes(context -> changeDiagram(context.getSource(), DiagramArgument.getDiagram(context, "diagram"), false))))));
    }

    private static int setClass(CommandSourceStack source, AbstractPlayerClass playerClass) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Sets both the selected and the active class to the same value, whereas setRace sets only
        // the selected race.
        attachment.setSelectedClass(playerClass);
        attachment.setActiveClass(playerClass);
        // The whole attachment is serialized to NBT and sent with the player's entity id, not just
        // the changed field.
        PacketDistributor.sendToPlayer(player, new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(player.registryAccess()), player.getId()));
        // Passing true also broadcasts the message to other operators.
        source.sendSuccess(() -> Component.literal("Class set to " + playerClass.getId()), true);
        // Returns 1, the command's success count.
        return 1;
    }

    private static int setRace(CommandSourceStack source, AbstractPlayerRace playerRace) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Only the selected race changes; the same packet type as in setClass carries the full
        // attachment.
        attachment.setSelectedRace(playerRace);
        PacketDistributor.sendToPlayer(player, new UpdatePlayerAbilitiesPacket(attachment.serializeNBT(player.registryAccess()), player.getId()));
        source.sendSuccess(() -> Component.literal("Race set to " + playerRace.getId()), true);
        return 1;
    }

    private static int changeQuest(CommandSourceStack source, Quest quest, boolean add) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        if (add) {
            // Add and remove go through AttachmentsRegistry helpers. The active quest and the
            // quest list are both re-sent afterwards, whichever one changed.
            AttachmentsRegistry.addQuest(player, quest);
        } else {
            AttachmentsRegistry.removeQuest(player, quest);
        }
        // Both packets read the attachments after the change, so the client gets the updated
        // values.
        PacketDistributor.sendToPlayer(player, new SyncActivePlayerQuestPacket(player.getData(AttachmentsRegistry.ACTIVE_QUEST)));
        PacketDistributor.sendToPlayer(player, new SyncPlayerQuestListPacket(player.getData(AttachmentsRegistry.QUESTS)));
        source.sendSuccess(() -> Component.literal((add ? "Added quest " : "Removed quest ") + quest.getId()), true);
        return 1;
    }

    private static int changeDiagram(CommandSourceStack source, String diagram, boolean add) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // The attachment is changed in place, then serialized whole for the sync packet.
        DiagramAttachment attachment = player.getData(AttachmentsRegistry.DIAGRAMS);
        if (add) {
            attachment.addDiagram(diagram);
        } else {
            attachment.removeDiagram(diagram);
        }
        // Sent after the change so the client receives the updated set of diagrams.
        PacketDistributor.sendToPlayer(player, new SyncPlayerDiagramsPacket(attachment.serializeNBT(player.registryAccess())));
        source.sendSuccess(() -> Component.literal((add ? "Taught diagram " : "Forgot diagram ") + diagram), true);
        return 1;
    }
}
