// Stand-in for Minecraft 1.21.1 net.minecraft.stats.Stats: only what WitcherWorld uses.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final ResourceLocation RAID_WIN = ResourceLocation.withDefaultNamespace("raid_win");
    public static final StatType<Item> ITEM_USED = new StatType<>();

    private Stats() {
    }
}
