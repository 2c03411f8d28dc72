/*
 * Casts the Igni sign. A listener on the NeoForge bus reacts to CastAbility events for this
 * ability and checks that the player's active class is a WitcherClass allowed to cast. It then
 * spawns an IgniEntity that flies along the player's view, plays the sound and empties the
 * witcher's stamina. The static INSTANCE registers itself when it is constructed.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.igni;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.IgniEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Igni extends WitcherAbilityType {
    /**
     * Must stay declared above INSTANCE: static fields initialise in order, so the constructor
     * reads 1 here, while placed below it would read 0.
     */
    public static int maxLevel = 1;

    public static final Igni INSTANCE = new Igni();
    
    public Igni() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","igni"), null, maxLevel,0, MutagenType.BLUE);
        // Each instance registers itself, and its handler still reacts only to events whose
        // abilityType is that same instance.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this){
            PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                    if (canWitcherCastSign(classAttachment, witcherClass, event.player)) {
                        // Only the client-side call sets the HUD cast icon and a 50-count timer in
                        // ClientEvents; the spawn below runs on whichever side fires the event.
                        if (event.player.level().isClientSide) {
                            ClientEvents.castSignIcon = this.id;
                            ClientEvents.castSignTimer = 50;
                        }
                        IgniEntity igni = new IgniEntity(EntityRegistry.IGNI.get(), event.player.level());
                        igni.setOwner(event.player);
                        igni.setPos(event.player.getX(), event.player.getY() + 0.6,event.player.getZ());
                        // The projectile starts 0.6 blocks above the player's feet and is launched
                        // along the player's pitch and yaw at speed 3.0 with inaccuracy 1.0.
                        igni.shootFromRotation(event.player, event.player.getXRot(), event.player.getYRot(), 0.0F, 3.0F, 1.0F);
                        // A null player argument makes the sound heard by every nearby player, the
                        // caster included.
                        event.player.level().playSound(null, event.player.blockPosition(), SoundRegistry.IGNI.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        event.player.level().addFreshEntity(igni);
                        // Each successful cast sets stamina to zero, whatever its previous value.
                        witcherClass.setStamina(0.0F);
                    }
                }
        }
    }
}
