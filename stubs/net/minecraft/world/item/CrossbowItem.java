// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.CrossbowItem: only what WitcherWorld uses.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
    /**
     * No charging or firing here, unlike the game.
     */
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    @Override
    public int getDefaultProjectileRange() { return 8; }
}
