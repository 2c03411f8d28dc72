/*
 * Declares an empty class with no fields and no methods.
 */
package com.pelvitix.witcherworld.common.worldgen.features;

public class DeerPostConfiguration {

}
