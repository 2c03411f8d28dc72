/*
 * Defines the base Aard sign as a shared ability that registers itself on the NeoForge event bus
 * and reacts only to casts of itself. When the caster's active class is a witcher and
 * canWitcherCastSign permits, it spawns an AardEntity owned by the player. It applies the
 * Far-Reaching Aard level as range and the Shock Wave level as damage, launches the entity along
 * the player's view, plays the Aard sound and empties stamina.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.aard;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.AardEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Aard extends WitcherAbilityType {
    /**
     * The constructor reads this when INSTANCE is built, which works because this static is
     * declared, and so initialised, before INSTANCE.
     */
    public static int maxLevel = 1;

    public static final Aard INSTANCE = new Aard();

    public Aard() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard"), null, maxLevel, 0, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        // Every registered ability receives the cast event, so casts of other abilities are
        // ignored here.
        if(event.abilityType != this)return;
        PlayerClassAttachment playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass.getActiveClass() instanceof WitcherClass witcherClass){
            if(canWitcherCastSign(playerClass,witcherClass,event.player)) {
                if (event.player.level().isClientSide) {
                    ClientEvents.castSignIcon = id;
                    // Resets the cast-icon countdown to 50, on the client only.
                    ClientEvents.castSignTimer = 15 * 3 + 5;
                }

                AardEntity aard = new AardEntity(EntityRegistry.AARD.get(), event.player.level());

                aard.setOwner(event.player);
                // Spawns the projectile 0.6 above the player's feet.
                aard.setPos(event.player.getX(),event.player.getY() + 0.6,event.player.getZ());
                aard.setDefault();
                // Each upgrade the player lacks leaves the entity as setDefault left it; for
                // example, Shock Wave level 2 sets damage to 80.
                if(!playerClass.getAbility(FarReachingAard.INSTANCE).isEmpty()){
                    aard.setRange(playerClass.getAbility(FarReachingAard.INSTANCE).get().level);
                }
                if(!playerClass.getAbility(ShockWave.INSTANCE).isEmpty()){
                    aard.damage = ShockWave.INSTANCE.getDamagePerLevel(playerClass.getAbility(ShockWave.INSTANCE).get().level);
                }
                // Launches with zero roll offset, speed 3.0 and inaccuracy 1.0.
                aard.shootFromRotation(event.player,event.player.getXRot(),event.player.getYRot(),0f,3.0F,1.0f);

                event.player.level().addFreshEntity(aard);

                event.player.level().playSound(null, event.player.blockPosition(), SoundRegistry.AARD.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                witcherClass.setStamina(0);
            }
        }
    }
}
