// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.sensing.Sensor: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.LivingEntity;

public abstract class Sensor<E extends LivingEntity> {
}
