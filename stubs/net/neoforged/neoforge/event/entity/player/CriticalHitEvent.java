// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.entity.player.CriticalHitEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Posted when a player attacks: listeners may decide whether the hit is critical. */
public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private boolean isCriticalHit;

    public CriticalHitEvent(Player player, Entity target, boolean isCriticalHit) {
        super(player);
        this.target = target;
        this.isCriticalHit = isCriticalHit;
    }

    public Entity getTarget() {
        return target;
    }

    public boolean isCriticalHit() {
        return isCriticalHit;
    }

    public void setCriticalHit(boolean isCriticalHit) {
        this.isCriticalHit = isCriticalHit;
    }
}
