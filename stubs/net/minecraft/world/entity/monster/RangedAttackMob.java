// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.RangedAttackMob: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void performRangedAttack(LivingEntity target, float velocity);
}
