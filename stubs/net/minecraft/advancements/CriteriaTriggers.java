// Stand-in for Minecraft 1.21.1 net.minecraft.advancements.CriteriaTriggers: only what WitcherWorld uses.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.ItemDurabilityTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;

public final class CriteriaTriggers {
    public static final ConsumeItemTrigger CONSUME_ITEM = new ConsumeItemTrigger();
    public static final ItemDurabilityTrigger ITEM_DURABILITY_CHANGED = new ItemDurabilityTrigger();
    public static final PlayerTrigger RAID_WIN = new PlayerTrigger();
    public static final TameAnimalTrigger TAME_ANIMAL = new TameAnimalTrigger();

    private CriteriaTriggers() {
    }
}
