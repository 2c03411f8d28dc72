// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.providers.number.NumberProvider: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    /** {"type": "minecraft:constant" | "minecraft:uniform", ...}. */
    Codec<NumberProvider> CODEC = Codec.STRING.dispatch("type",
            provider -> provider instanceof UniformGenerator ? "minecraft:uniform" : "minecraft:constant",
            type -> type.equals("minecraft:uniform") ? UniformGenerator.CODEC : ConstantValue.CODEC);

    float getFloat(LootContext context);

    default int getInt(LootContext context) {
        return Math.round(getFloat(context));
    }
}
