package com.pelvitix.witcherworld.common.worldgen.dimension.gen.roads;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Extract a simplified geometry of roads from an image.
 * The geometry is kept in pixel coordinates; the pixel-to-block conversion is
 * done by the caller.
 */
public class RoadGeometry {

	/**
	 * Represents a line segment (a direct road section) in pixel coordinates.
	 */
	public record Segment(Point start, Point end) {
	}

	/**
	 * Represents a point in pixel coordinates.
	 */
	public record Point(double x, double y) {
	}

	// Records for the extraction algorithm
	public record IntPoint(int x, int y) {
	}

	public record Intersection(IntPoint location) {
	}

	// Where we store the final segmented geometry
	private static final List<Segment> finalRoadSegments = new ArrayList<>();

	// Parameter to adjust the simplification of paths.
	private static final double SIMPLIFICATION_TOLERANCE = 1.5;

	/**
	 * Public method for roadmanager information.
	 * 
	 * @return A list of all present road segments.
	 */
	public static List<Segment> getSegments() {
		// This is the same list that initialize clears and refills, not a copy, so callers see
		// every later change.
		return finalRoadSegments;
	}

	/**
	 * Main method, called once to process the image.
	 *
	 * @param roadMapImage The BufferedImage of the road map.
	 */
	public static void initialize(BufferedImage roadMapImage) {
		// A null image leaves the segments from any earlier call in place.
		if (roadMapImage == null)
			return;

		// Cleans up previous data if re-initialization is necessary.
		finalRoadSegments.clear();

		// Every call reruns all three steps and rewrites the debug image.
		System.out.println("Step 1: Searching for intersections...");
		// 1. Find the intersections
		Map<IntPoint, Intersection> intersections = findIntersections(roadMapImage);
		System.out.println("Found  " + intersections.size() + " intersections/line endings.");

		// DEBUG: Save the debug image
		createDebugImage(roadMapImage, intersections);
		
		System.out.println("Step 2: Drawing paths between intersections...");
		// 2. Trace the paths between these intersections.
		// Each polyline is a list of pixels drawing a path.
		List<List<IntPoint>> allPolylines = tracePaths(roadMapImage, intersections);
		System.out.println("Traced " + allPolylines.size() + " path segments.");

		System.out.println("Step 3: Simplifying geometry...");
		// 3. Simplifies each polyline and converts it to a final Segment
		for (List<IntPoint> polyline : allPolylines) {
			// A traced path always holds its start node and at least one step, so this guard is
			// only defensive.
			if (polyline.size() < 2)
				continue;

			// Simplify the path to reduce the number of points.
			List<IntPoint> simplifiedPolyline = simplifyPath(polyline, SIMPLIFICATION_TOLERANCE);

			// Create actual segments, centered on the pixels
			for (int i = 0; i < simplifiedPolyline.size() - 1; i++) {

				// The 0.5 offset moves each point to the pixel centre, e.g. pixel (10, 4) becomes
				// (10.5, 4.5).
				Point start = new Point(simplifiedPolyline.get(i).x + 0.5, simplifiedPolyline.get(i).y + 0.5);

				Point end = new Point(simplifiedPolyline.get(i + 1).x + 0.5, simplifiedPolyline.get(i + 1).y + 0.5);

				finalRoadSegments.add(new Segment(start, end));
			}
		}
		System.out.println("Path geometry initialized. End segments: " + finalRoadSegments.size());
	}

	/**
	 * PRIVATE IMPLEMENTATION DETAILS
	 */

	private static Map<IntPoint, Intersection> findIntersections(BufferedImage image) {
		Map<IntPoint, Intersection> intersections = new HashMap<>();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (isPathPixel(image, x, y)) {
					IntPoint p = new IntPoint(x, y);
					// A point is an intersection if it is not a simple line (i.e., if it does not
					// have exactly 2 neighbors).
					if (countPathNeighbors(image, p) != 2) {
						intersections.put(p, new Intersection(p));
					}
				}
			}
		}
		return intersections;
	}

	private static List<List<IntPoint>> tracePaths(BufferedImage image, Map<IntPoint, Intersection> intersections) {
		List<List<IntPoint>> allPaths = new ArrayList<>();
		Set<IntPoint> visitedPixels = new HashSet<>();

		// Only a path's first pixel is checked against visited, and start nodes are never marked.
		// Two nodes that touch directly are therefore traced once from each side.
		for (Intersection startNode : intersections.values()) {
			for (IntPoint firstStep : getPathNeighbors(image, startNode.location())) {
				if (visitedPixels.contains(firstStep))
					continue;

				List<IntPoint> currentPath = new ArrayList<>();
				currentPath.add(startNode.location());

				IntPoint last = startNode.location();
				IntPoint current = firstStep;

				// Every pixel reached that is not a node has exactly two neighbours, so the walk
				// keeps going away from where it came from until it reaches a node.
				while (true) {
					visitedPixels.add(current);
					currentPath.add(current);

					if (intersections.containsKey(current)) {
						break;
					} // Found the end of the segment.

					IntPoint next = getNextPixelInTrace(image, current, last);
					// If there is no "next" step (end of a twig), also finish.
					if (next == null)
						break;

					last = current;
					current = next;
				}
				allPaths.add(currentPath);
			}
		}
		return allPaths;
	}

	// PIXEL UTILITIES

	private static int countPathNeighbors(BufferedImage image, IntPoint p) {
		int count = 0;
		// Diagonal pixels are not neighbours, so roads drawn with only diagonal links split into
		// separate pieces.
		int[][] checks = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } }; // N, E, S, O
		for (int[] check : checks) {
			if (isPathPixel(image, p.x + check[0], p.y + check[1]))
				count++;
		}
		return count;
	}

	private static List<IntPoint> getPathNeighbors(BufferedImage image, IntPoint p) {
		List<IntPoint> neighbors = new ArrayList<>();
		int[][] checks = { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };
		for (int[] check : checks) {
			IntPoint neighbor = new IntPoint(p.x + check[0], p.y + check[1]);
			if (isPathPixel(image, neighbor.x, neighbor.y)) {
				neighbors.add(neighbor);
			}
		}
		return neighbors;
	}

	/**
	 * Takes the first neighbour in N, E, S, W order that is not the pixel just left.
	 */
	private static IntPoint getNextPixelInTrace(BufferedImage image, IntPoint current, IntPoint last) {
		for (IntPoint neighbor : getPathNeighbors(image, current)) {
			if (!neighbor.equals(last))
				return neighbor;
		}
		return null; // Dead end
	}

	/**
	 * Pixels outside the image count as non-road, so border pixels have fewer neighbours.
	 */
	private static boolean isPathPixel(BufferedImage image, int x, int y) {
		if (x < 0 || x >= image.getWidth() || y < 0 || y >= image.getHeight())
			return false;
		// A pixel is part of a road if its alpha is above 20
		return ((image.getRGB(x, y) >> 24) & 0xFF) > 20;
	}

	// Implementation of the Ramer-Douglas-Peucker algorithm to simplify lines.
	private static List<IntPoint> simplifyPath(List<IntPoint> points, double epsilon) {
		// With fewer than three points there is no interior point to drop.
		if (points.size() < 3)
			return new ArrayList<>(points);

		List<IntPoint> simplified = new ArrayList<>();
		simplified.add(points.get(0));
		// The recursion adds only the interior points it keeps, left half first, so the output
		// stays in path order between the two endpoints added here.
		douglasPeucker(points, 0, points.size() - 1, epsilon, simplified);
		simplified.add(points.get(points.size() - 1));

		return simplified;
	}

	private static void douglasPeucker(List<IntPoint> points, int f, int l, double epsilon, List<IntPoint> out) {
		double maxDist = 0;
		// When f and l are adjacent the loop never runs, maxDist stays 0, and nothing is added.
		int index = 0;
		for (int i = f + 1; i < l; i++) {
			double dist = perpendicularDistance(points.get(i), points.get(f), points.get(l));
			if (dist > maxDist) {
				maxDist = dist;
				index = i;
			}
		}
		// A point exactly at epsilon (1.5 px) is dropped. Only a strictly greater distance keeps
		// it.
		if (maxDist > epsilon) {
			douglasPeucker(points, f, index, epsilon, out);
			out.add(points.get(index));
			douglasPeucker(points, index, l, epsilon, out);
		}
	}

	private static double perpendicularDistance(IntPoint p, IntPoint a, IntPoint b) {
		double x = p.x, y = p.y;
		double x1 = a.x, y1 = a.y;
		double x2 = b.x, y2 = b.y;
		// Distance from p to the infinite line a–b, as |cross product| / |ab|. Example: a=(0,0),
		// b=(4,0), p=(2,3) gives num=12, den=4, distance 3.
		double num = Math.abs((y2 - y1) * x - (x2 - x1) * y + x2 * y1 - y2 * x1);
		double den = Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1));
		// den is 0 when a equals b, e.g. a path that returns to its start node, so the distance to
		// a is used instead.
		return (den == 0) ? Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1)) : num / den;
	}
	
	/**
	 * DEBUG METHOD: Creates a copy of the image with intersections marked in
	 * red.
	 */
	private static void createDebugImage(BufferedImage originalImage, Map<IntPoint, Intersection> intersections) {
		// Creates a new image where we can draw in color
		BufferedImage debugImage = new BufferedImage(originalImage.getWidth(), originalImage.getHeight(),
				BufferedImage.TYPE_INT_ARGB);
		// The source is drawn into an ARGB copy so red pixels can be set whatever the source image
		// type.
		debugImage.getGraphics().drawImage(originalImage, 0, 0, null);

		int redColor = Color.RED.getRGB();

		// Marks each intersection with a red pixel
		for (Intersection intersection : intersections.values()) {
			IntPoint p = intersection.location();
			debugImage.setRGB(p.x, p.y, redColor);
		}

		// Saves the image to the disk
		try {
			// The file is overwritten on each initialize.
			File outputFile = new File(MapLoader.DATA_FOLDER + "/debug_intersections.png");
			ImageIO.write(debugImage, "png", outputFile);
			System.out.println("Debug image saved in: " + outputFile.getAbsolutePath());
		} catch (IOException e) {
			System.err.println("Error saving debug image: " + e.getMessage());
		}
	}
}
