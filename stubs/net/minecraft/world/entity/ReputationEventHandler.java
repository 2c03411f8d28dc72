// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ReputationEventHandler: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.village.ReputationEventType;

public interface ReputationEventHandler {
    void onReputationEventFrom(ReputationEventType type, Entity target);
}
