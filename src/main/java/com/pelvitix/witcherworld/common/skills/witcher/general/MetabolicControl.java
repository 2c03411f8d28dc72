/*
 * Adjusts the maximum toxicity of the player's active WitcherClass when this ability is added or
 * removed. It listens for the skill add and remove events on the NeoForge bus and changes the
 * value by a fixed amount. Add and remove must come in pairs for the total to return to its
 * starting value.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class MetabolicControl extends WitcherAbilityType {

    public static final int maxLevel = 1;
    /**
     * The change applied on each add or remove. For example, a maximum of 100 becomes 130 on add
     * and goes back to 100 on remove.
     */
    private static final int VALUE = 30;

    public static final MetabolicControl INSTANCE = new MetabolicControl();

    public MetabolicControl() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "metabolic_control"), new InCombatsFires(), maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }
    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        // The event carries an ability object, and only this exact instance triggers the change.
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // If the active class is not a WitcherClass, toxicity is left unchanged.
                if (playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                    witcherClass.setMaxToxicity(witcherClass.getMaxToxicity()+VALUE);
                }
            }
        }
    }
    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The value is lowered without a lower bound, mirroring the add handler.
            if (playerAbilities != null) {
                if (playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                    witcherClass.setMaxToxicity(witcherClass.getMaxToxicity()-VALUE);
                }
            }
        }
    }
}
