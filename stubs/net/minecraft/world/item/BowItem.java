// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.BowItem: only what WitcherWorld uses.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class BowItem extends ProjectileWeaponItem {
    /**
     * Releasing shoots nothing here, unlike the game.
     */
    public BowItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 72000; }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

    @Override
    public int getDefaultProjectileRange() { return 15; }
}
