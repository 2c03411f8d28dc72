// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder functionBuilder);

    T unwrap();
}
