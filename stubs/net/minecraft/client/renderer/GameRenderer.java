// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.GameRenderer: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private ResourceLocation postEffect;
    /**
     * These getters return null, unlike Minecraft.
     */
    public static ShaderInstance getPositionColorShader() {
        return null;
    }

    public static ShaderInstance getPositionTexShader() {
        return null;
    }

    public static ShaderInstance getPositionTexColorShader() {
        return null;
    }

    public static ShaderInstance getPositionColorTexLightmapShader() {
        return null;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    public float getDarkenWorldAmount(float partialTicks) {
        return 0;
    }

    /**
     * Records the name only; Minecraft loads the shader.
     */
    public void loadEffect(ResourceLocation effect) {
        this.postEffect = effect;
    }

    public void shutdownEffect() {
        this.postEffect = null;
    }
}
