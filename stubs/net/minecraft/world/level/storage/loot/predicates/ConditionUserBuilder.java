// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.predicates;

public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {
    T when(LootItemCondition.Builder conditionBuilder);

    T unwrap();
}
