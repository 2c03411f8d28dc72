// Stand-in for Minecraft 1.21.1 net.minecraft.util.TimeUtil: only what WitcherWorld uses.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    public static UniformInt rangeOfSeconds(int min, int max) {
        return UniformInt.of(min * 20, max * 20);
    }
}
