// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.controller.AzAnimationController: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.controller;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation;

public class AzAnimationController<T> {
    private final String name;
    private final AzAnimator<?, T> animator;
    /**
     * Keyframe callbacks are only stored in this stub, and it never plays an animation, so a sound
     * keyframe handler is never called, unlike AzureLib, which calls it when a playing animation
     * reaches a sound keyframe.
     */
    private final AzKeyframeCallbacks<? super T> keyframeCallbacks;
    private final AzAnimationControllerStateMachine stateMachine = new AzAnimationControllerStateMachine();
    private AzQueuedAnimation currentAnimation;

    protected AzAnimationController(String name, AzAnimator<?, T> animator, AzKeyframeCallbacks<? super T> keyframeCallbacks) {
        this.name = name;
        this.animator = animator;
        this.keyframeCallbacks = keyframeCallbacks;
    }

    public static <T> Builder<T> builder(AzAnimator<?, T> animator, String name) {
        return new Builder<>(animator, name);
    }

    public String name() {
        return name;
    }

    public AzAnimationControllerStateMachine stateMachine() {
        return stateMachine;
    }

    public AzQueuedAnimation currentAnimation() {
        return currentAnimation;
    }

    public void setCurrentAnimation(AzQueuedAnimation currentAnimation) {
        this.currentAnimation = currentAnimation;
    }

    public static class Builder<T> {
        private final AzAnimator<?, T> animator;
        private final String name;
        private AzKeyframeCallbacks<? super T> keyframeCallbacks;

        protected Builder(AzAnimator<?, T> animator, String name) {
            this.animator = animator;
            this.name = name;
        }

        public Builder<T> setKeyframeCallbacks(AzKeyframeCallbacks<? super T> keyframeCallbacks) {
            this.keyframeCallbacks = keyframeCallbacks;
            return this;
        }

        public AzAnimationController<T> build() {
            return new AzAnimationController<>(name, animator, keyframeCallbacks);
        }
    }
}
