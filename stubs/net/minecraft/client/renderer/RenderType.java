// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.RenderType: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

/** A named render type; nothing is set up or drawn with it here. */
public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                      Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                                             boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        // Minecraft gives this type the entity vertex format plus shader, transparency, cull,
        // lightmap and overlay shards, but here the format is null and only the texture shard is
        // set, as in the other factories below.
        return create("entity_translucent", null, VertexFormat.Mode.QUADS, 1536, true, true,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true));
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return create("entity_cutout_no_cull", null, VertexFormat.Mode.QUADS, 1536, true, false,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true));
    }

    public static RenderType lines() {
        return create("lines", null, VertexFormat.Mode.LINES, 1536, false, false, CompositeState.builder().createCompositeState(false));
    }

    public static RenderType lightning() {
        return create("lightning", null, VertexFormat.Mode.QUADS, 1536, false, true, CompositeState.builder().createCompositeState(false));
    }

    public static RenderType entityDecal(ResourceLocation texture) {
        return create("entity_decal", null, VertexFormat.Mode.QUADS, 1536, false, false,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(false));
    }

    /**
     * u and v are ignored here, while Minecraft scrolls the texture by them.
     */
    public static RenderType energySwirl(ResourceLocation texture, float u, float v) {
        return create("energy_swirl", null, VertexFormat.Mode.QUADS, 1536, false, true,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(false));
    }

    public String name() {
        return name;
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                            CompositeState state) {
            // Both runnables are empty, so drawing with this type changes no render state, while
            // Minecraft's composite types apply and undo each shard of their state.
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { });
            this.state = state;
        }
    }

    public static final class CompositeState {
        private final boolean outline;

        private CompositeState(boolean outline) {
            this.outline = outline;
        }

        public static CompositeStateBuilder builder() {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            private EmptyTextureStateShard textureState;
            private ShaderStateShard shaderState;
            private TransparencyStateShard transparencyState;
            private DepthTestStateShard depthTestState;
            private CullStateShard cullState;
            private LightmapStateShard lightmapState;
            private OverlayStateShard overlayState;
            private LayeringStateShard layeringState;
            private OutputStateShard outputState;

            public CompositeStateBuilder setTextureState(EmptyTextureStateShard state) {
                this.textureState = state;
                return this;
            }

            public CompositeStateBuilder setShaderState(ShaderStateShard state) {
                this.shaderState = state;
                return this;
            }

            public CompositeStateBuilder setTransparencyState(TransparencyStateShard state) {
                this.transparencyState = state;
                return this;
            }

            public CompositeStateBuilder setDepthTestState(DepthTestStateShard state) {
                this.depthTestState = state;
                return this;
            }

            public CompositeStateBuilder setCullState(CullStateShard state) {
                this.cullState = state;
                return this;
            }

            public CompositeStateBuilder setLightmapState(LightmapStateShard state) {
                this.lightmapState = state;
                return this;
            }

            public CompositeStateBuilder setOverlayState(OverlayStateShard state) {
                this.overlayState = state;
                return this;
            }

            public CompositeStateBuilder setLayeringState(LayeringStateShard state) {
                this.layeringState = state;
                return this;
            }

            public CompositeStateBuilder setOutputState(OutputStateShard state) {
                this.outputState = state;
                return this;
            }

            /**
             * Every shard set on the builder is dropped and only the outline flag is kept.
             */
            public CompositeState createCompositeState(boolean outline) {
                return new CompositeState(outline);
            }
        }
    }
}
