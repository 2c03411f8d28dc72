/*
 * Checks a potion item on a joined server player. The bare stack gains POTION_DATA after one
 * player tick. Using it and then ticking the player through the drink applies the swallow effect
 * and lowers the stored uses by one. Because the player is a full ServerPlayer, each step runs
 * through the server's own tick code rather than through calls on the item alone.
 */
package com.pelvitix.witcherworld.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** A potion picked up gets its uses on the next player tick; drinking it gives its effect and spends a use. */
class WitcherPotionItemTest {
    @Test
    void aWitcherDrinksASwallowPotionAfterATick() throws CloneNotSupportedException {
        ServerPlayer player = ServerPlayers.joined("Drinker");
        player.setPos(56000, 64, 56000);
        // Each player gets its own clone of the registered class, so class state changed here
        // stays off the shared registry entry.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER.clone());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get()));
        // The assertion reads uses() straight off the component, so it relies on this single tick
        // having put POTION_DATA on the stack with a start value of 3.
        player.tick();
        assertEquals(3, player.getMainHandItem().get(DataComponentRegistry.POTION_DATA).uses());

        // use() only starts drinking. The effect and the spent use are checked after the 32 ticks
        // below have run the drink to its end.
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 32; tick++) {
            player.tick();
        }
        assertTrue(player.hasEffect(EffectRegistry.SWALLOW));
        // One drink spends one use: 3 becomes 2, and the stack stays in the main hand.
        assertEquals(2, player.getMainHandItem().get(DataComponentRegistry.POTION_DATA).uses());
    }
}
