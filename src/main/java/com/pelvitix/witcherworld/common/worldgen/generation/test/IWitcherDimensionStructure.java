/*
 * Gives implementing classes a default test of whether a block position lies within any tracked
 * structure's radius plus a caller-supplied margin. It scans every entry in the tracker's shared
 * list.
 */
package com.pelvitix.witcherworld.common.worldgen.generation.test;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;

import java.awt.Point;

import net.minecraft.core.BlockPos;

public interface IWitcherDimensionStructure {


    default boolean isNearStructure(BlockPos pos, float extraRange) {
        if (WitcherDimensionStructureTracker.structureData.isEmpty()){
            return false;
        }
        int posX = pos.getX();
        int posZ = pos.getZ();

        for (WitcherDimensionStructureTracker.StructureData structure : WitcherDimensionStructureTracker.structureData) {
            Point structurePos = structure.position();
            // The margin adds to each structure's own radius. With 1000 and extraRange 50,
            // `rangeSq` is 1,102,500.
            float range = structure.rangeWithoutStructures() + extraRange;
            double rangeSq = range * range;

            double dX = (posX - structurePos.getX());
            // The point's y field holds the structure's Z coordinate.
            double dZ = (posZ - structurePos.getY());
            // The query's height is added as if the structure sat at height 0. At Y 64 with range
            // 1000, the horizontal reach is about 998.
            double distanceSq = (dX * dX + pos.getY() * pos.getY() + dZ * dZ);

            if (distanceSq <= rangeSq) {
                return true;
            }
        }

        return false;
    }
}
