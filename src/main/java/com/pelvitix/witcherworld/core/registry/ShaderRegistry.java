/*
 * A client-only mod-bus listener loads the rift shader during shader registration and keeps it in
 * a static field. RenderTypesRegistry reads that field through its rift shader shard.
 */
package com.pelvitix.witcherworld.core.registry;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ShaderRegistry {

    /**
     * Null until the registration callback below has run, and replaced whenever that callback runs
     * again.
     */
    private static ShaderInstance RIFT_SHADER;

    public static ShaderInstance getRiftShader() {
        return RIFT_SHADER;
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // The instance is stored through the callback, not right away, and an IOException from
        // loading the shader propagates out of the handler.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("witcherworld", "rift_shader"), DefaultVertexFormat.POSITION), (shader) -> RIFT_SHADER = shader);
    }
}
