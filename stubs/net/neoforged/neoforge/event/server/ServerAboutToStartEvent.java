// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.server.ServerAboutToStartEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerAboutToStartEvent extends ServerLifecycleEvent {
    public ServerAboutToStartEvent(MinecraftServer server) {
        super(server);
    }
}
