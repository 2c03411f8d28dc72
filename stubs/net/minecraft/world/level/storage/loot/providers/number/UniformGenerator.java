// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.providers.number.UniformGenerator: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Bounds are plain floats here, whereas the game's bounds are themselves number providers.
 */
public record UniformGenerator(float min, float max) implements NumberProvider {
    public static final Codec<UniformGenerator> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.FLOAT.fieldOf("min").forGetter(UniformGenerator::min),
            Codec.FLOAT.fieldOf("max").forGetter(UniformGenerator::max)).apply(i, UniformGenerator::new));

    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public float getFloat(LootContext context) {
        return min + context.getRandom().nextFloat() * (max - min);
    }

    @Override
    public int getInt(LootContext context) {
        int lo = Math.round(min);
        int hi = Math.round(max);
        return hi <= lo ? lo : lo + context.getRandom().nextInt(hi - lo + 1);
    }
}
