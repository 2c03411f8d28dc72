// Stand-in for Minecraft 1.21.1 net.minecraft.commands.CommandSource: only what WitcherWorld uses.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where the messages of a command go (a player, the server console...). */
@FunctionalInterface
public interface CommandSource {
    CommandSource NULL = message -> {
    };

    void sendSystemMessage(Component message);

    default boolean acceptsSuccess() {
        return true;
    }

    default boolean acceptsFailure() {
        return true;
    }

    default boolean shouldInformAdmins() {
        return false;
    }
}
