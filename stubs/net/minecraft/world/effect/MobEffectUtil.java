// Stand-in for Minecraft 1.21.1 net.minecraft.world.effect.MobEffectUtil: only what WitcherWorld uses.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffectUtil {
    public static Component formatDuration(MobEffectInstance effect, float durationFactor, float tickRate) {
        if (effect.isInfiniteDuration()) {
            return Component.translatable("effect.duration.infinite");
        }
        int seconds = (int) Math.floor(effect.getDuration() * durationFactor / tickRate);
        int hours = seconds / 3600;
        // Vanilla pads hours to two digits and floors the ticks before dividing by the rate.
        String time = hours > 0 ? String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format("%02d:%02d", seconds / 60, seconds % 60);
        return Component.literal(time);
    }
}
