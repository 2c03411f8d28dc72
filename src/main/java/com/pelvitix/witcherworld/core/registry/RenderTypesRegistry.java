/*
 * Defines custom render types from vanilla render state shards: a marker type cached per texture,
 * a level icon type built on each call, and one shared rift type. The rift type takes its shader
 * lazily from ShaderRegistry. The class extends RenderType only to reach its protected shards and
 * its create factory, and the constructor just passes everything through.
 */
package com.pelvitix.witcherworld.core.registry;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderTypesRegistry extends RenderType {
    /**
     * Util.memoize returns the same RenderType for the same texture, and appending the texture to
     * the name keeps each name distinct. With no depth test and view-offset layering, markers draw
     * over world geometry.
     */
    public static final Function<ResourceLocation, RenderType> MARKER_TEXT = Util.memoize(texture -> {
        CompositeState renderState = CompositeState.builder().setShaderState(RENDERTYPE_ENTITY_CUTOUT_NO_CULL_SHADER).setTextureState(new TextureStateShard(texture, false, false)).setTransparencyState(NO_TRANSPARENCY).setCullState(NO_CULL).setDepthTestState(NO_DEPTH_TEST).setLayeringState(VIEW_OFFSET_Z_LAYERING).setLightmapState(RenderTypesRegistry.LIGHTMAP).setOverlayState(OVERLAY).setOutputState(ITEM_ENTITY_TARGET).createCompositeState(false);
        return create("marker_text" + texture, DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false, renderState);
    });

    public RenderTypesRegistry(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * Not cached: every call creates a new RenderType, and all of them share the name
     * "level_icon". It uses translucent blending and no lightmap.
     */
    public static RenderType levelIcon(ResourceLocation icon) {
        CompositeState state = CompositeState.builder()
                .setTextureState(new TextureStateShard(icon, false, false))
                .setShaderState(RenderType.RENDERTYPE_TRANSLUCENT_SHADER)
                .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                .setDepthTestState(NO_DEPTH_TEST)
                .setCullState(NO_CULL)
                .setLightmapState(NO_LIGHTMAP)
                .setOverlayState(OVERLAY)
                .createCompositeState(true);

        return RenderType.create("level_icon", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, 256, true, true, state);
    }

    /**
     * The shader is fetched through a method reference when the state is applied, so
     * ShaderRegistry can fill it after this class loads; until then the reference yields null.
     */
    protected static final RenderStateShard.ShaderStateShard RENDERTYPE_RIFT_SHADER = new RenderStateShard.ShaderStateShard(ShaderRegistry::getRiftShader);
    /**
     * Both textures are bound together as a multi-texture for the rift shader. The POSITION format
     * gives vertices no UV or colour data.
     */
    private static final RenderType RIFT = RenderType.create("rift", DefaultVertexFormat.POSITION, VertexFormat.Mode.QUADS, 256, false, false,
            CompositeState.builder()
                    .setShaderState(RENDERTYPE_RIFT_SHADER)
                    .setTextureState(RenderStateShard.MultiTextureStateShard.builder()
                            .add(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/rift.png"), false, false)
                            .add(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/rift2.png"), false, false)
                            .build())
                    .createCompositeState(false));

    public static RenderType getMarkerTexture(ResourceLocation textureLocation) {
        return MARKER_TEXT.apply(textureLocation);
    }

    public static RenderType rift() {
        return RIFT;
    }
}
