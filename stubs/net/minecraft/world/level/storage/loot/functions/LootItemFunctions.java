// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.LootItemFunctions: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** The game's loot function types; a function in data is dispatched on "function" by its type's id. */
public final class LootItemFunctions {
    public static final LootItemFunctionType<SetItemCountFunction> SET_COUNT = register("set_count", SetItemCountFunction.CODEC);
    public static final LootItemFunctionType<ApplyBonusCount> APPLY_BONUS = register("apply_bonus", ApplyBonusCount.CODEC);
    /**
     * Only set_count and apply_bonus are registered, so any other function the game knows fails to
     * decode here.
     */
    public static final Codec<LootItemFunction> ROOT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.<LootItemFunctionType<?>>getOrCreate(Registries.LOOT_FUNCTION_TYPE)
            .byNameCodec().dispatch("function", LootItemFunction::getType, LootItemFunctionType::codec));

    private LootItemFunctions() {
    }

    private static <T extends LootItemFunction> LootItemFunctionType<T> register(String name, MapCodec<T> codec) {
        return Registry.register(BuiltInRegistries.getOrCreate(Registries.LOOT_FUNCTION_TYPE), name, new LootItemFunctionType<>(codec));
    }
}
