// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.ClientLevel: only what WitcherWorld uses.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The client's copy of a level; no client world runs here, so none is made. */
public abstract class ClientLevel extends Level {
    protected ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    @Override
    public abstract List<AbstractClientPlayer> players();
}
