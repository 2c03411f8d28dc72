package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.BardClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The bard's instrument: using it plays the bard's current note and draws the next one. Other
 * classes get nothing from it.
 */
public class LuteItem extends Item {
    public LuteItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The null check lets a player without class data fall through to pass.
        PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The notes are filled by the class tick; until then there is nothing to play.
        if (classAttachment != null && classAttachment.getActiveClass() instanceof BardClass bardClass && bardClass.getActualNote() != null) {
            // The note is played and advanced only on the server. Both sides start the use, so the
            // hold animation shows.
            if (!level.isClientSide) {
                bardClass.useNote(classAttachment, player);
            }
            player.startUsingItem(hand);
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }
        // Non-bards, or a bard whose note is still empty, pass, and the use does not start.
        return InteractionResultHolder.pass(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is an hour at 20 ticks a second, so the use lasts until the player lets go.
        return 72000;
    }
}
