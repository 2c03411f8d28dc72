// Stand-in for Minecraft 1.21.1 net.minecraft.server.players.OldUsersConverter: only what WitcherWorld uses.
package net.minecraft.server.players;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/** Turns pre-UUID owner names into UUIDs. */
public final class OldUsersConverter {
    private OldUsersConverter() {
    }

    /** The UUID written in name, if it is one; looking names up needs Mojang's servers, so otherwise null. */
    public static UUID convertMobOwnerIfNecessary(MinecraftServer server, String name) {
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
