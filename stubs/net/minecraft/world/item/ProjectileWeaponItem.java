// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ProjectileWeaponItem: only what WitcherWorld uses.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public abstract int getDefaultProjectileRange();
}
