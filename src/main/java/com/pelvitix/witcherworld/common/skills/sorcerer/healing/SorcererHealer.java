package com.pelvitix.witcherworld.common.skills.sorcerer.healing;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Passive upgrade to self healing that lets the spell target another player; it has no event
 * handler and is read by SorcererSelfHealing.
 */
public class SorcererHealer extends WitcherAbilityType
{

    /**
     Your selfheal now can target other players, letting you bufff allies.
     If you are not targeting any player, your spell get's casted on yourself.
     Level1: 5%MaxHP healed
     Level2: 8%MaxHP healed
     Level3: 10%MaxHP healed
     Level4: 17%MaxHP healed
     Level5: 26%MaxHP healed
     */

    public static final int maxLevel = 5;
    public static final SorcererHealer INSTANCE = new SorcererHealer();
    public SorcererHealer() {
        // Requires SorcererSelfHealing as parent and uses entity targeting.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_healer"), SorcererSelfHealing.INSTANCE, maxLevel,14, 0, AbilityType.AbilityCastType.ENTITY_TARGET, MutagenType.BLUE);
    }

    /**
     * Percent of the target's max health healed; for example level 4 on a 40 HP player heals 6.8.
     * Any level outside 1 to 5 falls back to 5.
     */
    public static int getPercentPerLevel(int level){
        switch (level)
        {
            case 1:
                return 5;
            case 2:
                return 8;
            case 3:
                return 10;
            case 4:
                return 17;
            case 5:
                return 26;
            default:
                return 5;
        }
    }

}
