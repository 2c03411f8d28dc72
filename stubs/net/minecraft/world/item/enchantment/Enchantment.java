// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.enchantment.Enchantment: only what WitcherWorld uses.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
    Enchantment() {}
}
