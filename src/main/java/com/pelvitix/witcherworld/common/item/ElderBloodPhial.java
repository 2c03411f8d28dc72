/*
 * Makes a drinkable item: use starts the 32-tick drink at once, and all effects happen in
 * finishUsingItem when the drink completes. On completion it fires the consume-item advancement
 * trigger for server players and adds ELDER_BLOOD on the server only. It then emits the drink game
 * event, awards the item-used stat and shrinks the stack unless the player has infinite materials.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Drinkable phial of elder blood. Drinking applies ELDER_BLOOD; when that effect runs out,
 * ElderBloodEffect unlocks the elder abilities of the old blood class.
 */
public class ElderBloodPhial extends Item {
    /**
     * 600 ticks, thirty seconds, before the effect expires and the unlock happens.
     */
    private static final int EFFECT_DURATION = 600;

    public ElderBloodPhial(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The same drink time as a vanilla potion.
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Starts the use and returns consume right away; nothing is applied until the use
        // finishes.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);
        }
        if (!level.isClientSide) {
            // Added only on the server; amplifier 0 is the lowest level of the effect.
            entity.addEffect(new MobEffectInstance(EffectRegistry.ELDER_BLOOD, EFFECT_DURATION, 0));
        }
        entity.gameEvent(GameEvent.DRINK);
        if (entity instanceof Player player) {
            player.awardStat(Stats.ITEM_USED.get(this));
            // Creative players drink without using up the phial.
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
        }
        // The same stack is returned with no container item, so a phial shrunk to zero leaves the
        // hand empty.
        return stack;
    }
}
