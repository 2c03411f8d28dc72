// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.DefaultVertexFormat: only what WitcherWorld uses.
package com.mojang.blaze3d.vertex;

/**
 * Each format here has no elements, unlike the game's.
 */
public class DefaultVertexFormat {
    public static final VertexFormat POSITION = new VertexFormat();
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_TEX = new VertexFormat();
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_COLOR_TEX_LIGHTMAP = new VertexFormat();
    public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
