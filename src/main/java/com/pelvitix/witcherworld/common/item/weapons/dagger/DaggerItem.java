package com.pelvitix.witcherworld.common.item.weapons.dagger;

import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Tier;

/**
 * Dagger weapon type. It adds nothing to WitcherWeapon: the dagger skills test for this type and
 * do their work in the skill classes.
 */
public class DaggerItem extends WitcherWeapon {

    /**
     * Passes every argument to WitcherWeapon unchanged, so the dagger's tier, runes, reqLevel,
     * atts and canUseItem mean exactly what they mean there.
     */
    public DaggerItem(Tier tier, Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
    }
}
