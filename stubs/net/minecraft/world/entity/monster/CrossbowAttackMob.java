// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.CrossbowAttackMob: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

public interface CrossbowAttackMob extends RangedAttackMob {
    void setChargingCrossbow(boolean charging);

    void onCrossbowAttackPerformed();

    // Firing the crossbow is the item's and the level's work; the stand-in does not shoot.
    default void performCrossbowAttack(net.minecraft.world.entity.LivingEntity user, float velocity) {
    }
}
