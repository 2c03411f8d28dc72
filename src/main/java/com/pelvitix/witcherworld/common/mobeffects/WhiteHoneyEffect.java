/*
 * Instant effect that strips every active effect from its target. When the target is a server
 * player whose active class is a witcher, it also sets toxicity to zero and sends the updated
 * class data to that player. Because isInstantenous returns true, all of this happens once in
 * applyInstantenousEffect rather than in per-tick calls.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Instant: clears every active effect and, for a witcher, resets toxicity to zero.
 */
public class WhiteHoneyEffect extends MobEffect {
    public WhiteHoneyEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean isInstantenous() {
        return true;
    }

    @Override
    public void applyInstantenousEffect(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity livingTarget, int amplifier, double health) {
        // This runs for any living target, players or not, before the witcher check.
        livingTarget.removeAllEffects();

        if (livingTarget instanceof ServerPlayer player) {
            PlayerClassAttachment playerClass = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // A missing attachment or a non-witcher active class skips the toxicity reset.
            if (playerClass != null && playerClass.getActiveClass() instanceof WitcherClass witcherClass) {
                witcherClass.setToxicity(0);
                // Only the affected player receives the packet, which holds the whole serialized
                // class attachment and the player's entity id.
                player.connection.send(new UpdatePlayerAbilitiesPacket(playerClass.serializeNBT(player.registryAccess()), player.getId()));
            }
        }
    }
}
