// Stand-in for Minecraft 1.21.1 net.minecraft.world.scores.PlayerTeam: only what WitcherWorld uses.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> players = new HashSet<>();

    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public String getName() {
        return name;
    }

    public Collection<String> getPlayers() {
        return players;
    }
}
