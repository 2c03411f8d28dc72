/*
 * Keeps a static, growable list of named map structures that `init` fills through `add`, one
 * record per place. Each record holds a world position, a map-visibility flag, an icon coordinate,
 * a main-piece resource location and a radius. Other code reads `structureData` directly, for
 * example the proximity check in `IWitcherDimensionStructure`.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.awt.Point;
import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;

public class WitcherDimensionStructureTracker {

    /**
     * Icon coordinates passed as `iconUV`. They step by 5 along x on the same row y of 168.
     */
    public static final Point VILLAGE = new Point(5, 168);
    public static final Point CITY = new Point(10, 168);
    public static final Point BLUE = new Point(15, 168);
    public static final Point GREEN = new Point(20, 168);


    /**
     * Public and mutable with no guard. Each call to `init` appends again, so a second call
     * duplicates every entry.
     */
    public static ArrayList<StructureData> structureData = new ArrayList<>();

    public static void init(){
        // Each `Point` holds world X in x and world Z in y, as `isNearStructure` reads them. All
        // entries here use a radius of 1000.
        add("Crow´s Perch", new Point(305004, 132934), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "testo/path"), 1000);
        add("Acorn Bay", new Point(316496, 135383), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
        add("Findetann", new Point(330273, 150192), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
        add("Windley", new Point(341666, 143333), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
        add("Tegmond", new Point(313666, 156333), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
        add("Chippira", new Point(327620, 171155), true, VILLAGE, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);

        add("Novigrad", new Point(329340, 93429), true, CITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
        add("Oxenfurt", new Point(347952, 103705), true, CITY, ResourceLocation.fromNamespaceAndPath("witcherworld", "villages/velen/acorn_bay/path_1"),1000);
    }

    /**
     * Appends without checking names or positions, so duplicates are kept and are all matched by
     * later lookups.
     */
    public static void add(String name, Point position, boolean showInMap, Point iconUV, ResourceLocation mainPiece,  float rangeWithoutStructures){
        structureData.add(new StructureData(name, position, showInMap, iconUV, mainPiece, rangeWithoutStructures));
    }

    public record StructureData(String name, Point position, boolean showInMap, Point iconUV, ResourceLocation mainPiece, float rangeWithoutStructures){}

}
