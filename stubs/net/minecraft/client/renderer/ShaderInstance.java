// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.ShaderInstance: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** Keeps its name and vertex format; no shader program is compiled here. */
public class ShaderInstance {
    private final ResourceLocation name;
    private final VertexFormat vertexFormat;

    public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation name, VertexFormat vertexFormat) throws IOException {
        this.name = name;
        this.vertexFormat = vertexFormat;
    }

    public String getName() {
        return name.toString();
    }
}
