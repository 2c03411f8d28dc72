// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.LootItemFunctions: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** The vanilla loot function types the mod's data uses, registered when this class is loaded; the codec of any function by its type. */
public final class LootItemFunctions {
    public static final LootItemFunctionType<SetItemCountFunction> SET_COUNT = register("set_count", SetItemCountFunction.CODEC);
    public static final LootItemFunctionType<ApplyBonusCount> APPLY_BONUS = register("apply_bonus", ApplyBonusCount.CODEC);

    /** {"function": type id, ...the function's fields}. */
    public static final Codec<LootItemFunction> ROOT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.<LootItemFunctionType<?>>getOrCreate(Registries.LOOT_FUNCTION_TYPE)
            .byNameCodec().dispatch("function", LootItemFunction::getType, LootItemFunctionType::codec));

    private LootItemFunctions() {
    }

    private static <T extends LootItemFunction> LootItemFunctionType<T> register(String name, MapCodec<T> codec) {
        return Registry.register(BuiltInRegistries.getOrCreate(Registries.LOOT_FUNCTION_TYPE), "minecraft:" + name, new LootItemFunctionType<>(codec));
    }
}
