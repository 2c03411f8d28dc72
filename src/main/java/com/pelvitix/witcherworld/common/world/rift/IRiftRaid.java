/*
 * Declares access to the rift raid collection and lookup of the raid at a block position.
 */
package com.pelvitix.witcherworld.common.world.rift;

import net.minecraft.core.BlockPos;

public interface IRiftRaid {
    RiftRaids getRiftRaids();

    RiftRaid getRiftRaidAt(BlockPos pos);
}
