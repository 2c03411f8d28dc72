/*
 * Throwable dimeritium bomb item: use launches a DimeritiumBomb projectile on the server, applies
 * a cooldown to this item and consumes one from the held stack. The 200-tick cooldown is dropped
 * for a full wolf set. The dwarf agile hands ability sets a shorter one scaled by its per-level
 * percentage.
 */
package com.pelvitix.witcherworld.common.item.bombs;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.entity.bombs.DimeritiumBomb;
import com.pelvitix.witcherworld.common.item.armor.WolfArmor;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfAgileHands;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DimeriteBomb extends Item {
    public DimeriteBomb(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The projectile entity is created only server-side, while the cooldown and shrink below
        // run on both logical sides.
        if (!level.isClientSide) {
            DimeritiumBomb bomb = new DimeritiumBomb(level, player);
            bomb.setItem(player.getItemInHand(hand));
            // A -10 degree offset raises the throw above the player's pitch; 0.7 is the speed and
            // 1.0 the inaccuracy.
            bomb.shootFromRotation(player, player.getXRot(), player.getYRot(), -10.0F, 0.7F, 1.0F);
            level.addFreshEntity(bomb);
        }
        // 200 ticks equals ten seconds, applied only when fewer than five wolf parts are counted.
        if(!WolfArmor.AllSetEquipped(player))player.getCooldowns().addCooldown(this, 200);
        PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Because addCooldown replaces the item's current entry, this shortened cooldown overrides
        // the base one and is applied even when the full wolf set skipped it.
        if(abs != null && !abs.getAbility(DwarfAgileHands.INSTANCE).isEmpty())
        {

            player.getCooldowns().addCooldown(this, (int) (200 - BjornLibUtil.percentValue(DwarfAgileHands.getPercentPerLevel(abs.getAbility(DwarfAgileHands.INSTANCE).get().level), 200)));
        }

        // One bomb is removed per use, and the returned consume holder wraps the remaining stack.
        player.getItemInHand(hand).shrink(1);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }
}
