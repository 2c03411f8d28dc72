// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.RenderStateShard: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

/** Named pieces of render state; here they only keep their name and what they were given. */
public abstract class RenderStateShard {
    protected final String name;

    /**
     * Drops both runnables, so no shard changes render state; Minecraft keeps them and runs them
     * on setup and clear.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    protected static final TransparencyStateShard NO_TRANSPARENCY = new TransparencyStateShard("no_transparency");
    protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    /**
     * The shader suppliers give null here; Minecraft's give the game's loaded shaders.
     */
    protected static final ShaderStateShard RENDERTYPE_TRANSLUCENT_SHADER = new ShaderStateShard(() -> null);
    protected static final ShaderStateShard RENDERTYPE_ENTITY_CUTOUT_NO_CULL_SHADER = new ShaderStateShard(() -> null);
    protected static final CullStateShard NO_CULL = new CullStateShard(false);
    protected static final DepthTestStateShard NO_DEPTH_TEST = new DepthTestStateShard("always", 519);
    protected static final LayeringStateShard VIEW_OFFSET_Z_LAYERING = new LayeringStateShard("view_offset_z_layering");
    protected static final LightmapStateShard LIGHTMAP = new LightmapStateShard(true);
    protected static final LightmapStateShard NO_LIGHTMAP = new LightmapStateShard(false);
    protected static final OverlayStateShard OVERLAY = new OverlayStateShard(true);
    protected static final OutputStateShard ITEM_ENTITY_TARGET = new OutputStateShard("item_entity_target");

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<net.minecraft.client.renderer.ShaderInstance> shader;

        public ShaderStateShard(Supplier<net.minecraft.client.renderer.ShaderInstance> shader) {
            super("shader", () -> { }, () -> { });
            this.shader = shader;
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored; Minecraft applies them when binding the texture.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }
    }

    public static class MultiTextureStateShard extends EmptyTextureStateShard {
        private final List<ResourceLocation> textures;

        MultiTextureStateShard(List<ResourceLocation> textures) {
            super("multi_texture");
            this.textures = textures;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            /**
             * Blur and mipmap are dropped, unlike Minecraft.
             */
            public Builder add(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard build() {
                return new MultiTextureStateShard(List.copyOf(textures));
            }
        }
    }

    public static class CullStateShard extends RenderStateShard {
        /**
         * Ignores the flag; Minecraft toggles face culling with it.
         */
        public CullStateShard(boolean useCull) {
            super("cull", () -> { }, () -> { });
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        /**
         * Name and GL function are ignored here, unlike Minecraft.
         */
        public DepthTestStateShard(String name, int function) {
            super("depth_test", () -> { }, () -> { });
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class LightmapStateShard extends RenderStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", () -> { }, () -> { });
        }
    }

    public static class OverlayStateShard extends RenderStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", () -> { }, () -> { });
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }
}
