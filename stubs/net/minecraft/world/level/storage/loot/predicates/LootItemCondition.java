// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.predicates.LootItemCondition: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> DIRECT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.<LootItemConditionType>getOrCreate(Registries.LOOT_CONDITION_TYPE)
            .byNameCodec().dispatch("condition", LootItemCondition::getType, LootItemConditionType::codec));

    LootItemConditionType getType();

    default Set<LootContextParam<?>> getReferencedContextParams() {
        return Set.of();
    }

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
