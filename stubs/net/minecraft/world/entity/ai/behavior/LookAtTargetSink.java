// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.LookAtTargetSink: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Mob;

import java.util.Map;

public class LookAtTargetSink extends Behavior<Mob> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        // Empty entry conditions; the game's requires a look target.
        super(Map.of(), minDuration, maxDuration);
    }
}
