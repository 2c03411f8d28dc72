// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.npc.Villager: only what WitcherWorld uses.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private Player tradingPlayer;
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public void setTradingPlayer(Player player) {
        this.tradingPlayer = player;
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Null here; Minecraft breeds a baby villager.
        return null;
    }
}
