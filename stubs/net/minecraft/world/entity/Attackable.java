// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.Attackable: only what WitcherWorld uses.
package net.minecraft.world.entity;

public interface Attackable {
    LivingEntity getLastAttacker();
}
