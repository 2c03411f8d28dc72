// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.client.screen;

import com.pelvitix.bjornlib.ability.AbilityType;

/** A slot of the ability screen: the ability shown, its position and its unlock state. */
public class AbilitySlot {
    public AbilityType ability;
    public AbilityType.AbilityCastType castType;
    public int abilityLevel;
    public int slotId;
    public int x;
    public int y;
    public boolean canHoldAbilities;
    public boolean renderBg;
    public int unlockAtLvl;
    public boolean isClickable = true;
    public int requieredPoints;
    public boolean parentUnlocked;
    public boolean unlocked;
    public boolean needParent = true;

    public AbilitySlot(AbilityType ability, int x, int y) {
        this.x = x;
        this.y = y;
        setAbility(ability);
    }

    public AbilitySlot(AbilityType ability, int x, int y, int slotId) {
        this(ability, x, y);
        this.slotId = slotId;
    }

    public void setAbility(AbilityType ability) {
        this.ability = ability;
        this.castType = ability == null ? AbilityType.AbilityCastType.PASSIVE : ability.getCastType();
    }
}
