/*
 * Casts a fireball in the direction the player is looking, as a VIEWING-type ability with no
 * prerequisite. The registered instance receives every CastAbility event and acts only on its own.
 * A cast needs a sorcerer as the active class and a passing canSorcererCastSpell check. Then it
 * spawns a gravity-free FireBallProjectile in front of the player at eye height, moving along the
 * view vector. Finally it sets a cooldown and subtracts the ability's cost from the sorcerer's
 * chaos.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.fire;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.FireBallProjectile;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererFireBall extends WitcherAbilityType {
    public static final int maxLevel = 5;

    public static final SorcererFireBall INSTANCE = new SorcererFireBall();

    public SorcererFireBall() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_fire_ball"), null, maxLevel, 0, 20f, AbilityType.AbilityCastType.VIEWING, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Returns a percentage for a level; anything outside 1..5 falls back to 5.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1: {
                return 5;
            }
            case 2: {
                return 10;
            }
            case 3: {
                return 17;
            }
            case 4: {
                return 23;
            }
            case 5: {
                return 35;
            }
        }
        return 5;
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        // Every registered ability gets each cast event, so identity decides which one responds.
        if (event.abilityType == this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS.get());
            // If the active class is not a sorcerer, the cast ends here with no cooldown or cost.
            if (!(playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass)) return;
            if(!canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) return;

            FireBallProjectile fireBall = new FireBallProjectile(event.player.level(), event.player);
            // The view vector is unit length, so the ball starts about one block ahead
            // horizontally. For a player looking along +X from x = 10, it spawns near x = 11 at
            // eye height.
            fireBall.setPos(
                    event.player.getX() + event.player.getViewVector(0).x,
                    event.player.getY() + event.player.getEyeHeight(),
                    event.player.getZ() + event.player.getViewVector(0).z
            );

            // The velocity is the unit view vector, one block per tick in the look direction;
            // setNoGravity keeps it on that line.
            fireBall.setDeltaMovement(event.player.getViewVector(0));
            fireBall.setNoGravity(true);

            event.player.level().addFreshEntity(fireBall);

            // Cooldown and chaos are charged only after the entity has been added to the level.
            sorcererClass.setCd(setCoolDown(1));
            sorcererClass.setChaos(
                    event.player,
                    sorcererClass.getChaos() - playerClassAttachment.getAbility(SorcererFireBall.INSTANCE).get().getCost()
            );
        }
    }
}
