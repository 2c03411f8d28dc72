// Stand-in for Minecraft 1.21.1 net.minecraft.world.damagesource.CombatRules: only what WitcherWorld uses.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class CombatRules {
    /** The game's armour rule: armour (less as the hit grows, more with toughness) takes up to 80% of the damage, 4% a point. */
    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armorValue, float armorToughness) {
        float f = 2.0F + armorToughness / 4.0F;
        // Unlike Minecraft, weapon enchantments are ignored.
        return damage * (1.0F - Mth.clamp(armorValue - damage / f, armorValue * 0.2F, 20.0F) / 25.0F);
    }
}
