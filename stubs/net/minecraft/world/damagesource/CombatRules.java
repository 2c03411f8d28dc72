// Stand-in for Minecraft 1.21.1 net.minecraft.world.damagesource.CombatRules: only what WitcherWorld uses.
package net.minecraft.world.damagesource;

public class CombatRules {
}
