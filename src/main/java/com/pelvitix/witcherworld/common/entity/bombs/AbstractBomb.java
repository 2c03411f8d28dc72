package com.pelvitix.witcherworld.common.entity.bombs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Base of the thrown alchemy bombs. The thrower always sets the bomb's item, so the default item
 * is never shown.
 */
public abstract class AbstractBomb extends ThrowableItemProjectile {

    protected AbstractBomb(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractBomb(EntityType<? extends ThrowableItemProjectile> type, LivingEntity thrower, Level level) {
        super(type, thrower, level);
    }

    /**
     * Air stands for no item here; only the stack the thrower sets decides the bomb's look.
     */
    @Override
    protected Item getDefaultItem() {
        return Items.AIR;
    }
}
