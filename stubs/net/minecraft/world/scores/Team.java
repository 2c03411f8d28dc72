// Stand-in for Minecraft 1.21.1 net.minecraft.world.scores.Team: only what WitcherWorld uses.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String getName();

    public boolean isAlliedTo(Team other) {
        return other == this;
    }
}
