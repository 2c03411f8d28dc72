/*
 * Declares the Shock Wave upgrade, with up to five levels, and maps each level to the damage that
 * Aard assigns to its projectile.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.aard;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class ShockWave extends WitcherAbilityType {
    public static int maxLevel = 5;

    public static final ShockWave INSTANCE = new ShockWave();

    public ShockWave() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "shock_wave"),new AardIntensity(), maxLevel, 28, MutagenType.BLUE);
    }

    /**
     * Damage is 40 per level, from 40 to 200; levels outside 1 to 5 fall back to 40.
     */
    public int getDamagePerLevel(int level){
        switch (level){
            case 1: return 40;
            case 2: return 80;
            case 3: return 120;
            case 4: return 160;
            case 5: return 200;
        }
        return 40;
    }
}
