/*
 * Maps each witcher school to its armor class while giving every school the same SilverSword and
 * SteelSword classes for its two weapon slots. The constructor receives only the armor class and
 * fills both weapon classes itself. The getters return these class objects rather than instances.
 */
package com.pelvitix.witcherworld.core;

import com.pelvitix.witcherworld.common.item.armor.BearArmor;
import com.pelvitix.witcherworld.common.item.armor.FelineArmor;
import com.pelvitix.witcherworld.common.item.armor.GriffinArmor;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.common.item.armor.WolfArmor;
import com.pelvitix.witcherworld.common.item.sword.witcher.SilverSword;
import com.pelvitix.witcherworld.common.item.sword.witcher.SteelSword;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;

public enum WitcherSchools {
    FELINE(FelineArmor.class),
    BEAR(BearArmor.class),
    WOLF(WolfArmor.class),
    GRIFFIN(GriffinArmor.class);

    int armorBaseValue;
    /**
     * Set from the constructor argument, so BEAR holds BearArmor.class and GRIFFIN holds
     * GriffinArmor.class.
     */
    Class<? extends WitcherArmor> armorClass;
    Class<? extends WitcherWeapon> silverWeaponClass;
    Class<? extends WitcherWeapon> steelWeaponClass;

    WitcherSchools(Class<? extends WitcherArmor> armorClass) {
        this.armorBaseValue = armorBaseValue;
        this.armorClass = armorClass;
        this.silverWeaponClass = SilverSword.class;
        this.steelWeaponClass = SteelSword.class;
    }

    public Class<? extends WitcherArmor> getArmorClass() {
        return armorClass;
    }

    public Class<? extends WitcherWeapon> getSilverWeaponClass() {
        return silverWeaponClass;
    }

    public Class<? extends WitcherWeapon> getSteelWeaponClass() {
        return steelWeaponClass;
    }
}
