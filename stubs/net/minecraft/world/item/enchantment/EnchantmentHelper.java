// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.enchantment.EnchantmentHelper: only what WitcherWorld uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** No enchantments exist in the stand-in, so the durability change is left as it is. */
    public static int processDurabilityChange(ServerLevel level, ItemStack stack, int damage) {
        return damage;
    }
}
