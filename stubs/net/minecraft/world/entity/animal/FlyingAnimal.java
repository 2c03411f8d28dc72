// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.animal.FlyingAnimal: only what WitcherWorld uses.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean isFlying();
}
