/*
 * Maps a terrain slope angle to a block through an ordered list of upper thresholds: addSlopeInfo
 * appends entries in strictly increasing order, and resolveBlock returns the block of the first
 * threshold the angle does not exceed.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.util.ArrayList;

import net.minecraft.world.level.block.Block;

public class MapSurfaceRules {
    public ArrayList<SlopeInfo> SlopeInfos;

    /**
     * Copies the list but shares its SlopeInfo objects, whose fields are public and mutable, so
     * editing an entry affects both rule sets.
     */
    public MapSurfaceRules(MapSurfaceRules rules) {
        SlopeInfos = new ArrayList<>(rules.SlopeInfos);
    }
    public MapSurfaceRules() {
        SlopeInfos = new ArrayList<>();
    }

    /**
     * The first entry is accepted as is; each later threshold must be strictly greater than the
     * previous one.
     */
    public MapSurfaceRules addSlopeInfo(float thresholdAngle, Block terrainBlock) {
        if (!SlopeInfos.isEmpty()) {
            float lastAngle = SlopeInfos.getLast().threshold;
            if (lastAngle >= thresholdAngle) {
                throw new ArithmeticException("Invalid gradient: " + lastAngle + " >= " + thresholdAngle);
            } else if (lastAngle < 0 || lastAngle > 90) {
                throw new ArithmeticException("Gradient threshold must be between 0 and 90 degrees");
            }
        }

        SlopeInfos.add(new SlopeInfo(thresholdAngle, terrainBlock));
        return this;
    }

    /**
     * Example: thresholds 30 → grass and 60 → stone give grass for 30, stone for 45, and an
     * exception for 70. An empty list also throws, from getLast.
     */
    public Block resolveBlock(float inputAngle) {
        for (SlopeInfo entry : SlopeInfos) {
            if (inputAngle <= entry.threshold) {
                return entry.block;
            }
        }
        throw new RuntimeException("Angle exceeds limit: " + SlopeInfos.getLast().threshold + " degrees");
    }

    public class SlopeInfo {
        public float threshold;
        public Block block;
        public SlopeInfo(float threshold, Block block) {
            this.threshold = threshold;
            this.block= block;
        }
    }
}
