package com.pelvitix.witcherworld.common.worldgen.dimension.gen.roads;

import java.util.List;

public class RoadManager {

	public static final int ROAD_WIDTH = 7; // The width of the road in the game, in blocks

	/**
	 * Checks whether a specific block in the world is part of a road.
	 *
	 * @param worldX The X coordinate of the block in the world.
	 * @param worldZ The Z coordinate of the block in the world.
	 * @return true if the block is part of a road, otherwise false.
	 */
	public static boolean isRoadBlock(int worldX, int worldZ) {

		// 1. Gets the road geometry. It's a list of already simplified segments,
		// ready to use.
		List<RoadGeometry.Segment> roadSegments = RoadGeometry.getSegments();
		// Empty until RoadGeometry.initialize has run with a non-null image.
		if (roadSegments.isEmpty()) {
			return false; // No road geometry loaded.
		}

		// Number of world blocks covered by one map pixel.
		final double blocksPerPixel = 333.3333333333333;

		// 2. Converts the real world coordinates (blocks) to the geometry coordinates
		// (pixels).
		RoadGeometry.Point currentPoint = new RoadGeometry.Point(worldX / blocksPerPixel, worldZ / blocksPerPixel);

		// 3. Compares the block's position with each line segment.
		double minPixelDistSq = Double.MAX_VALUE;
		// Every call scans all segments, so the cost per block grows with the segment count.
		for (RoadGeometry.Segment segment : roadSegments) {
			double distSq = getDistToSegmentSq(currentPoint, segment.start(), segment.end());
			if (distSq < minPixelDistSq) {
				minPixelDistSq = distSq;
			}
		}

		// 4. Converts the minimum distance back to blocks to compare with the road
		// width.
		double distanceInBlocks = Math.sqrt(minPixelDistSq) * blocksPerPixel;

		// Checks if the distance is within half the road's width.
		return distanceInBlocks <= ((double) ROAD_WIDTH / 2.0);
	}

	/**
	 * Utility helper calculates the squared distance from a point (C) to a line
	 * segment (A-B).
	 */
	public static double getDistToSegmentSq(RoadGeometry.Point c, RoadGeometry.Point a, RoadGeometry.Point b) {
		double l2 = (a.x() - b.x()) * (a.x() - b.x()) + (a.y() - b.y()) * (a.y() - b.y());
		// A zero-length segment reduces to the distance to a.
		if (l2 == 0.0)
			return (c.x() - a.x()) * (c.x() - a.x()) + (c.y() - a.y()) * (c.y() - a.y());
		double t = ((c.x() - a.x()) * (b.x() - a.x()) + (c.y() - a.y()) * (b.y() - a.y())) / l2;
		// Clamping t to [0, 1] keeps the nearest point on the segment. Example: a=(0,0), b=(2,0),
		// c=(3,1) gives t=1.5, clamped to 1, projection (2,0), squared distance 2.
		t = Math.max(0, Math.min(1, t));
		double projX = a.x() + t * (b.x() - a.x());
		double projY = a.y() + t * (b.y() - a.y());
		return (c.x() - projX) * (c.x() - projX) + (c.y() - projY) * (c.y() - projY);
	}

}
