// Stand-in for Minecraft 1.21.1 net.minecraft.advancements.critereon.TameAnimalTrigger: only what WitcherWorld uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

/** Fired when a player tames an animal; advancements are not tracked here, so it does nothing. */
public class TameAnimalTrigger {
    public void trigger(ServerPlayer player, Animal entity) {
    }
}
