/*
 * Sorcerer push spell that fires a Push entity forward. It acts on a cast event for this ability
 * when the player's active class is a sorcerer and the cast check passes. The Push deals the
 * player's attack damage plus a percentage bonus set by level. Casting then starts a cooldown and
 * spends the ability's chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.air;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.Push;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererPush extends WitcherAbilityType {
    public static final int maxLevel = 5;
    public static final SorcererPush INSTANCE = new SorcererPush();

    public SorcererPush() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_push"), null, maxLevel, 0, 20f, AbilityType.AbilityCastType.VIEWING, WitcherAbilityType.MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Maps skill level to the bonus percent, so level 3 gives 17. Any level outside 1 to 5 falls
     * back to 5, the level 1 value.
     */
    public static int getPercentPerLevel(int level) {
        return switch (level) {
            case 1 -> 5;
            case 2 -> 10;
            case 3 -> 17;
            case 4 -> 23;
            case 5 -> 35;
            default -> 5;
        };
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass && canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) {

                Push push = new Push(EntityRegistry.PUSH.get(), event.player.level());
                push.setOwner(event.player);
                // Spawns one view-vector step ahead and 0.6 above the player's feet. Only the x
                // and z parts of the view vector are used, so looking up or down does not move the
                // start point.
                push.setPos(event.player.getX() + event.player.getViewVector(0).x, event.player.getY() + 0.6, event.player.getZ() + event.player.getViewVector(0).z);
                push.setDefault();
                // This is assigned after setDefault, so the computed value is the one left on the
                // entity. Attack damage is read twice: once as the base, and once as the value the
                // level's percent is applied to.
                push.damage = (float) (event.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue() + (float) BjornLibUtil.percentValue(getPercentPerLevel(playerClassAttachment.getAbility(INSTANCE).get().level), (float) event.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue()));
                // Aims along the player's pitch and yaw. The trailing 0, 3 and 1 fill the extra
                // pitch offset, speed and spread slots of the vanilla projectile signature.
                push.shootFromRotation(event.player, event.player.getXRot(), event.player.getYRot(), 0, 3, 1);
                event.player.level().addFreshEntity(push);

                sorcererClass.setCd(setCoolDown(3));
                sorcererClass.setChaos(event.player, sorcererClass.getChaos() - playerClassAttachment.getAbility(INSTANCE).get().getCost());
            }
        }
    }
}
