// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.PlayerInfo: only what WitcherWorld uses.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;

public class PlayerInfo {
    private final GameProfile profile;
    private PlayerTeam team;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    /**
     * Always null; Minecraft looks it up on the scoreboard.
     */
    public PlayerTeam getTeam() {
        return team;
    }
}
