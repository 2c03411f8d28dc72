// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.item.ClampedItemPropertyFunction: only what WitcherWorld uses.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /**
     * Unlike Minecraft, nothing clamps this to 0-1.
     */
    float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
