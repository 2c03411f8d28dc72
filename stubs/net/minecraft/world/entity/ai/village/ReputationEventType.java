// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.village.ReputationEventType: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.village;

public interface ReputationEventType {
    ReputationEventType VILLAGER_KILLED = new ReputationEventType() {
        @Override
        public String toString() {
            return "villager_killed";
        }
    };
}
