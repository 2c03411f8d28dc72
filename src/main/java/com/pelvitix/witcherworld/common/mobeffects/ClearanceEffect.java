/*
 * An instant effect that resets a player's skill tree and refunds every level point. Before the
 * ability list is cleared, every tree ability fires a REMOVE ability event, and the list is then
 * refilled with PlayerClassAttachment.defaultActives. Points are set to the player's level with
 * nothing spent. The leveling state and then the class state are sent to the client as packets, in
 * that order. Non-player targets are ignored.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.core.networking.UpdateEntityLevelPacket;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class ClearanceEffect extends MobEffect {
    public ClearanceEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Any remaining duration of 1 or more allows a tick.
        int flag = 1;
        return duration >= flag;
    }

    @Override
    public boolean isInstantenous() {
        return true;
    }

    @Override
    public void applyInstantenousEffect(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity livingTarget, int amplifier, double health) {
        super.applyInstantenousEffect(source, indirectSource, livingTarget, amplifier, health);

        if(livingTarget instanceof Player player){

            PlayerClassAttachment playerClass = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The REMOVE events must fire before the list is cleared, because afterwards the
            // abilities are gone and their effects cannot be undone through those events.
            for (Ability ability : playerClass.getTreeAbilities()) {
                BjornLibImpl.INSTANCE.fireAbilityEvent(player,playerClass,ability.type, BjornLibImpl.SkillEvent.REMOVE);
            }
            playerClass.getTreeAbilities().clear();
            playerClass.getTreeAbilities().addAll(PlayerClassAttachment.defaultActives);

            LevelingAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if(attachment != null){

                // The refund is full: a level 12 player ends with 12 points and 0 spent, whatever
                // was spent before.
                attachment.setPoints(attachment.getLevel());
                attachment.setSpendPoints(0);
                ((ServerPlayer) player).connection.send(new UpdateEntityLevelPacket(attachment.serializeNBT(((ServerPlayer) player).registryAccess())));

            }
            ((ServerPlayer) player).connection.send(new UpdatePlayerAbilitiesPacket(playerClass.serializeNBT(((ServerPlayer) player).registryAccess()), player.getId()));
        }
    }
}
