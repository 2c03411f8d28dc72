/*
 * Grants a one-time unlock when the Elder Blood effect expires on a player whose active class is
 * OldBloodClass. Only natural expiry, on the game bus, triggers it. If the elder form is still
 * locked, it is unlocked, and the player gets an aqua translated message and an orb-pickup sound.
 * The updated class attachment is then sent to that player's client.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class ElderBloodEffect extends MobEffect {
    public ElderBloodEffect(MobEffectCategory beneficial, int i) {
        super(beneficial, i);
    }

    @SubscribeEvent
    public static void effectExpired(MobEffectEvent.Expired event){
        if(event.getEffectInstance() == null) return;
        // Only the Expired event is handled here, so removing the effect early grants nothing.
        if(event.getEffectInstance().getEffect().equals(EffectRegistry.ELDER_BLOOD.getDelegate()) && event.getEntity() instanceof Player){
            Player player = (Player) event.getEntity();
            PlayerClassAttachment cap = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (cap != null) {
                if (cap.getActiveClass() instanceof OldBloodClass oldBloodClass){
                    // The isElderUnlocked check makes the unlock, message, sound and packet happen
                    // only the first time.
                    if(!oldBloodClass.isElderUnlocked()){
                        oldBloodClass.unlockElder(true);
                        // Passing true shows the message on the action bar rather than in chat.
                        player.displayClientMessage(Component.translatable("witcherworld.unlock_elder").withStyle(ChatFormatting.AQUA), true);
                        player.playNotifySound(SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1.0F, 1.0F);

                        ((ServerPlayer) event.getEntity()).connection.send(new UpdatePlayerAbilitiesPacket(cap.serializeNBT(player.level().registryAccess()), player.getId()));
                    }
                }
            }
        }
    }
}
