/*
 * Drives one joined player through the shipped quest witcherworld:test_2. It takes the quest from
 * the running server's quest registry and attaches it to the player. It then kills two spiders in
 * the player's name, ticking the player after each kill. Finally it checks that the quest is the
 * player's last completed one and that it paid out emeralds.
 */
package com.pelvitix.witcherworld.common.attachments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.registry.QuestRegistry;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The shipped quest witcherworld:test_2 counts the player's spider kills and pays its emeralds after the second. */
class SpiderQuestTest {
    @Test
    void twoSpiderKillsCompleteTheShippedQuest() {
        ServerPlayer player = ServerPlayers.joined("Spiderbane");
        // The quest is read from the server's registry rather than built here, so the data the mod
        // ships is what gets exercised.
        Quest shipped = ExampleHost.start().server().registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY)
                .get(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_2"));
        AttachmentsRegistry.addQuest(player, shipped);

        for (int kill = 0; kill < 2; kill++) {
            Spider spider = EntityType.SPIDER.create(player.level());
            player.level().addFreshEntity(spider);
            // The player-attack damage source names this player as the killer, so the death can be
            // credited to the player's quest.
            spider.die(player.damageSources().playerAttack(player));
            // Ticking the player after each kill gives the quest a chance to register progress
            // before the next spider dies.
            player.tick();
        }
        // getLast reads the most recently completed quest, which must be test_2 once both kills
        // have counted.
        assertEquals("witcherworld:test_2", player.getData(AttachmentsRegistry.COMPLETED_QUESTS).getLast().getId().toString());
        // countItem counts every emerald in the inventory, so the expected 5 assumes the joined
        // player held none before the reward.
        assertEquals(5, player.getInventory().countItem(Items.EMERALD));
    }
}
