// Stand-in for Minecraft 1.21.1 net.minecraft.world.DifficultyInstance: only what WitcherWorld uses.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    public Difficulty getDifficulty() { return base; }
}
