// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.ClientPacketListener: only what WitcherWorld uses.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
    private final RegistryAccess registryAccess;
    private final List<PlayerInfo> onlinePlayers = new ArrayList<>();

    public ClientPacketListener(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /**
     * Always empty here; nothing adds to it, unlike Minecraft.
     */
    public Collection<PlayerInfo> getOnlinePlayers() {
        return onlinePlayers;
    }

    /** There is no server connection here: the payload goes nowhere. */
    public void send(CustomPacketPayload payload) {
    }
}
