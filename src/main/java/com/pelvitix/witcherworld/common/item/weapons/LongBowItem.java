package com.pelvitix.witcherworld.common.item.weapons;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Longbow: a full draw takes 50 ticks instead of the bow's 20, matching the "pull" item property
 * registered in ClientEvents.
 */
public class LongBowItem extends BowItem {
    private static final int FULL_DRAW_TICKS = 50;

    public LongBowItem(Properties properties) {
        super(properties);
    }

    /**
     * The held time is scaled down onto the bow's 20-tick scale before the bow computes the shot,
     * so 25 ticks held shoot like 10 ticks of a plain bow.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int duration = this.getUseDuration(stack, entity);
        // The ticks the bow has been held since the draw started.
        int charge = duration - timeLeft;
        // Integer division rounds down, so 24 ticks held count as 9. Past 50 ticks the result
        // exceeds 20, and the bow caps its power at full.
        super.releaseUsing(stack, level, entity, duration - charge * 20 / FULL_DRAW_TICKS);
    }
}
