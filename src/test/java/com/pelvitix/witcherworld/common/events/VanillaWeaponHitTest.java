/*
 * Checks that a player's hit with vanilla's iron sword deals the full 6 asked for, while an empty
 * hand is cut to 0.5. Each hit is measured on a freshly spawned skeleton.
 */
package com.pelvitix.witcherworld.common.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.witcherworld.ServerPlayers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** A player's hit with vanilla's iron sword deals its damage; a bare hand deals the flat 0.5. */
class VanillaWeaponHitTest {
    @Test
    void anIronSwordHitDealsItsDamage() {
        ServerPlayer player = ServerPlayers.joined("Swordsman");
        // Moves the player to a spot far from the other tests' spawns.
        player.setPos(52000, 64, 52000);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        assertEquals(6F, damageDealt(player, 6F));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(0.5F, damageDealt(player, 6F));
    }

    private static float damageDealt(ServerPlayer attacker, float amount) {
        // Each hit goes to a new skeleton two blocks east with no preset level, so it starts at
        // full health and the health it loses is the damage dealt.
        Skeleton target = EntityType.SKELETON.create(attacker.level());
        target.setPos(attacker.getX() + 2, attacker.getY(), attacker.getZ());
        attacker.level().addFreshEntity(target);
        float before = target.getHealth();
        target.hurt(target.damageSources().playerAttack(attacker), amount);
        return before - target.getHealth();
    }
}
