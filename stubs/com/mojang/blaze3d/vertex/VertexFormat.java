// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.VertexFormat: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

/**
 * Holds no vertex elements, unlike Minecraft's.
 */
public class VertexFormat {
    public enum Mode { LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS }
}
