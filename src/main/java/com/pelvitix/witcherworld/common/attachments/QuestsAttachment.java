/*
 * Drives each player's active quest from game events and keeps the client's copy of quest data in
 * step with the server. A per-tick handler advances the quest's next pending steps. Once the quest
 * reports completion, the handler marks it complete and pays out its rewards. Mob deaths and
 * finished item uses are routed to the kill and consume steps of the same quest. Login, respawn,
 * start of tracking and dimension change each push the active quest, the quest list and the
 * completed list to the player as three sync packets.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.ConsumeQuestStep;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerCompletedQuestListPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerQuestListPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;

import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Holds only the nested event subscriber; the quest data itself lives in player attachments
 * registered in AttachmentsRegistry.
 */
public class QuestsAttachment {

    @EventBusSubscriber(modid = "witcherworld")
    private static class EventHandler {

        @SubscribeEvent
        public static void playerTick(PlayerTickEvent.Pre event) {
            Quest quest = event.getEntity().getData(AttachmentsRegistry.ACTIVE_QUEST);
            // There is no work if there is no value, the placeholder EMPTY quest is set, or the
            // quest is already done for this player. Returning early also keeps a finished quest
            // from paying its rewards again on later ticks.
            if(quest == null || quest.id.equals(QuestRegistry.EMPTY) || quest.isCompleted(event.getEntity())) {return;}

            // Each step returned as next pending gets one tick with the player; the empty check
            // only skips the loop.
            List<QuestStep> steps = quest.getNextPendingSteps(event.getEntity());
            if (!steps.isEmpty()) {
                for (QuestStep step : steps) {
                    step.tick(event.getEntity());
                }
            }

            // Completion is checked again after ticking, so a step finished on this tick completes
            // the quest on the same tick. The rewards list is read from the local quest reference
            // before completeQuest runs, and the quest is marked complete before any reward is
            // granted.
            if(quest.isCompleted(event.getEntity())){
                List<Reward> rewards = quest.getRewards();
                AttachmentsRegistry.completeQuest(event.getEntity());
                for(Reward reward: rewards){
                    reward.rewardPlayer(event.getEntity());
                }
            }
        }

        @SubscribeEvent
        public static void onMobDeath(LivingDeathEvent event) {
            // Credit goes to the player who is the direct source entity of the killing blow.
            // Otherwise it goes to the player whose UUID the victim stores under LastAttacker, if
            // that player is in the victim's level. A death with neither gives no quest credit.
            if (event.getSource().getDirectEntity() != null &&  event.getSource().getDirectEntity() instanceof Player player) {
                updateKillQuest(player, event.getEntity());
            }
            else if(event.getEntity().getPersistentData().contains("LastAttacker") && event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker")) != null){
                // The UUID lookup is repeated to get the player; the earlier call only served as
                // the null check.
                Player attacker = event.getEntity().level().getPlayerByUUID(event.getEntity().getPersistentData().getUUID("LastAttacker"));
                updateKillQuest(attacker ,  event.getEntity());
            }

        }

        /**
         * Feeds the victim's entity type to every kill step among the active quest's next pending
         * steps. On the server, each kill step also triggers a send of the whole active quest, so
         * two pending kill steps produce two sync packets.
         */
        private static void updateKillQuest(Player player, Entity target) {
            EntityType<?> mobType = target.getType();

            Quest quest = player.getData(AttachmentsRegistry.ACTIVE_QUEST);
            if(quest == null || quest.id.equals(QuestRegistry.EMPTY) || quest.isCompleted(player)) {return;}

            List<QuestStep> steps = quest.getNextPendingSteps(player);
            if (!steps.isEmpty()) {

                for (QuestStep step : steps) {
                    if(step instanceof KillMobQuestStep mobStep) {
                        mobStep.onMobKilled(mobType);
                        if(!player.level().isClientSide){
                            PacketDistributor.sendToPlayer((ServerPlayer) player, new SyncActivePlayerQuestPacket(quest));
                        }
                    }
                }

            }
        }


        /**
         * Routes a player's finished item use, with the used stack, to every consume step among
         * the active quest's next pending steps. Unlike the kill path, no sync packet is sent
         * here.
         */
        @SubscribeEvent
        public static void onItemConsumed(LivingEntityUseItemEvent.Finish event) {
            if(event.getEntity() instanceof Player player){

                Quest quest = player.getData(AttachmentsRegistry.ACTIVE_QUEST);
                if(quest == null || quest.id.equals(QuestRegistry.EMPTY) || quest.isCompleted(player)) {return;}

                List<QuestStep> steps = quest.getNextPendingSteps(player);
                if (!steps.isEmpty()) {

                    for (QuestStep step : steps) {
                        if(step instanceof ConsumeQuestStep questStep) {
                            questStep.onItemConsumed(player, event.getItem());
                        }
                    }

                }

            }
        }

        /**
         * On server-side login, sends the three quest packets to the joining player. The same sync
         * is repeated on respawn, start of tracking and dimension change.
         */
        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                Quest quest = event.getEntity().getData(AttachmentsRegistry.ACTIVE_QUEST);
                List<Quest> questList = event.getEntity().getData(AttachmentsRegistry.QUESTS);
                List<Quest> completedQuestList = event.getEntity().getData(AttachmentsRegistry.COMPLETED_QUESTS);

                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncActivePlayerQuestPacket(quest));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerQuestListPacket(questList));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerCompletedQuestListPacket(completedQuestList));
            }
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                Quest quest = event.getEntity().getData(AttachmentsRegistry.ACTIVE_QUEST);
                List<Quest> questList = event.getEntity().getData(AttachmentsRegistry.QUESTS);
                List<Quest> completedQuestList = event.getEntity().getData(AttachmentsRegistry.COMPLETED_QUESTS);

                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncActivePlayerQuestPacket(quest));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerQuestListPacket(questList));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerCompletedQuestListPacket(completedQuestList));
            }
        }


        /**
         * Only players count as tracked targets. The packets carry the tracking player's own quest
         * data and go to that same player.
         */
        @SubscribeEvent
        public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event){

            if(!(event.getTarget() instanceof Player)){
                return;
            }

            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                Quest quest = event.getEntity().getData(AttachmentsRegistry.ACTIVE_QUEST);
                List<Quest> questList = event.getEntity().getData(AttachmentsRegistry.QUESTS);
                List<Quest> completedQuestList = event.getEntity().getData(AttachmentsRegistry.COMPLETED_QUESTS);

                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncActivePlayerQuestPacket(quest));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerQuestListPacket(questList));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerCompletedQuestListPacket(completedQuestList));
            }
        }

        /**
         * Here the check is for ServerPlayer directly, which also guards the casts below.
         */
        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event){

            if (event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide()) {
                Quest quest = event.getEntity().getData(AttachmentsRegistry.ACTIVE_QUEST);
                List<Quest> questList = event.getEntity().getData(AttachmentsRegistry.QUESTS);
                List<Quest> completedQuestList = event.getEntity().getData(AttachmentsRegistry.COMPLETED_QUESTS);

                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncActivePlayerQuestPacket(quest));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerQuestListPacket(questList));
                PacketDistributor.sendToPlayer((ServerPlayer) event.getEntity(), new SyncPlayerCompletedQuestListPacket(completedQuestList));
            }
        }

    }

}
