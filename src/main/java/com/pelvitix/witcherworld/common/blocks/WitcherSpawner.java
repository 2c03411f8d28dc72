package com.pelvitix.witcherworld.common.blocks;

import net.minecraft.world.level.BaseSpawner;

/**
 * The spawner logic of the mod's spawner blocks: vanilla's, plus an "infinite" mark that monster
 * nests set on themselves.
 */
public abstract class WitcherSpawner extends BaseSpawner {
    private boolean infinite;

    /**
     * One-way: this class offers no way to clear the mark.
     */
    public void setInfinite() {
        this.infinite = true;
    }

    public boolean isInfinite() {
        return this.infinite;
    }
}
