// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.BehaviorUtils: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;

public class BehaviorUtils {
    // Finding the village section needs the game's village data; the stand-in stays where it is.
    public static SectionPos findSectionClosestToVillage(ServerLevel level, SectionPos pos, int radius) {
        return pos;
    }
}
