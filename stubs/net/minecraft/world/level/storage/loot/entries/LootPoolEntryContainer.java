// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;

public abstract class LootPoolEntryContainer {
    /** {"type": "minecraft:item", ...} (the one entry type the mod's data generators write). */
    public static final Codec<LootPoolEntryContainer> CODEC = Codec.STRING.dispatch("type", entry -> "minecraft:item",
            type -> LootItem.CODEC);

    public abstract static class Builder<T extends Builder<T>> {
        protected abstract T getThis();

        public abstract LootPoolEntryContainer build();
    }
}
