// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.npc.VillagerData: only what WitcherWorld uses.
package net.minecraft.world.entity.npc;

/**
 * Holds no villager type, unlike Minecraft's, which also keeps one.
 */
public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        this.level = level;
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public int getLevel() {
        return level;
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(profession, level);
    }
}
