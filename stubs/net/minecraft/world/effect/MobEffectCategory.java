// Stand-in for Minecraft 1.21.1 net.minecraft.world.effect.MobEffectCategory: only what WitcherWorld uses.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
