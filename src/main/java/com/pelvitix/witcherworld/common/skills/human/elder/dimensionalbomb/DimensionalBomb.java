/*
 * Implements an Old Blood ability. A successful cast fires a projectile along the player's view,
 * raises the class's uncontrol value by one, sets the class cooldown to 220 and charges the
 * learned ability's chaos cost. The constructor registers the instance on the NeoForge event bus,
 * and the cast handler reacts only when the event's ability type is this same object. When the
 * cast check fails, the handler tries the uncontrol check instead.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.entity.DimensionalBombProjectile;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class DimensionalBomb extends WitcherAbilityType {

    public static final int maxLevel = 1;

    public static final DimensionalBomb INSTANCE = new DimensionalBomb();

    public DimensionalBomb() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_dimensional_bomb"), null, maxLevel, 12, 30, AbilityType.AbilityCastType.VIEWING, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        // Cast events for other ability types also reach this handler, so it returns early unless
        // the event names this exact object.
        if (event.abilityType != this) return;

        PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (!(classAttachment.getActiveClass() instanceof OldBloodClass oldBlooded)) return;
        if (WitcherAbilityType.canOldBloodCastSpell(classAttachment, oldBlooded,event.player)){
            oldBlooded.setUncontrolValue(oldBlooded.getUncontrolValue()+1);
            DimensionalBombProjectile substrate = new DimensionalBombProjectile(event.player.level(), event.player);
            // The -10 is added to the player's pitch, aiming the projectile slightly above the
            // crosshair; 0.8 is its speed and 1 its spread.
            substrate.shootFromRotation(event.player, event.player.getXRot(), event.player.getYRot(), -10F, 0.8f, 1f);
            event.player.level().addFreshEntity(substrate);
            oldBlooded.setCd(220);
            // The chaos cost comes from the player's learned copy of this ability. If no learned
            // copy is present, the cast still happens but no chaos is spent.
            if (classAttachment.getAbility(INSTANCE).isPresent()){
                oldBlooded.setChaos(event.player, oldBlooded.getChaos()- classAttachment.getAbility(INSTANCE).get().getCost());
            }
        }else if (WitcherAbilityType.canOldBloodUncontrol(classAttachment, oldBlooded,event.player)) oldBlooded.uncontrolSpell(event.player);
    }
}
