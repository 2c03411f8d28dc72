// Stand-in for Minecraft 1.21.1 net.minecraft.commands.synchronization.ArgumentTypeInfo: only what WitcherWorld uses.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

/** Describes an argument type so it can be sent to clients; a Template is one configured instance. */
public interface ArgumentTypeInfo<A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
    T unpack(A argument);

    interface Template<A extends ArgumentType<?>> {
        A instantiate();

        ArgumentTypeInfo<A, ?> type();
    }
}
