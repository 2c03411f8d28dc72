// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.goal.GoalSelector: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

// Keeps the goals added to it with their priorities; the game's goal ticking is not run.
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    private record Entry(int priority, Goal goal) {
    }
}
