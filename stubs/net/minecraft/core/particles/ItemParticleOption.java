// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ItemParticleOption: only what WitcherWorld uses.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

/** An item-break particle showing the given stack. */
public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        // An empty stack is accepted here; the game's class throws IllegalArgumentException for
        // one.
        this.itemStack = itemStack.copy();
    }

    @Override
    public ParticleType<ItemParticleOption> getType() {
        return type;
    }

    public ItemStack getItem() {
        return itemStack;
    }
}
