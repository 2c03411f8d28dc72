// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.AzAnimator: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation;

import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import net.minecraft.resources.ResourceLocation;

public abstract class AzAnimator<K, T> {
    private final AzAnimatorConfig config;
    private final AzAnimationControllerContainer<T> animationControllerContainer = new AzAnimationControllerContainer<>();
    private final AzAnimationContext<T> context = new AzAnimationContext<>();

    protected AzAnimator() {
        this(AzAnimatorConfig.defaultConfig());
    }

    protected AzAnimator(AzAnimatorConfig config) {
        this.config = config;
    }

    public abstract void registerControllers(AzAnimationControllerContainer<T> animationControllerContainer);

    public abstract ResourceLocation getAnimationLocation(T animatable);

    public void setCustomAnimations(T animatable, float partialTicks) {
    }

    public AzAnimationControllerContainer<T> getAnimationControllerContainer() {
        return animationControllerContainer;
    }

    public AzAnimationContext<T> context() {
        return context;
    }

    public AzAnimatorConfig config() {
        return config;
    }
}
