// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.controller.keyframe;

import java.util.function.Consumer;
import mod.azure.azurelib.core.keyframe.event.SoundKeyframeEvent;

public class AzKeyframeCallbacks<T> {
    private final Consumer<SoundKeyframeEvent<T>> soundKeyframeHandler;

    protected AzKeyframeCallbacks(Consumer<SoundKeyframeEvent<T>> soundKeyframeHandler) {
        this.soundKeyframeHandler = soundKeyframeHandler;
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static class Builder<T> {
        private Consumer<SoundKeyframeEvent<T>> soundKeyframeHandler;

        public Builder<T> setSoundKeyframeHandler(Consumer<SoundKeyframeEvent<T>> handler) {
            this.soundKeyframeHandler = handler;
            return this;
        }

        public AzKeyframeCallbacks<T> build() {
            return new AzKeyframeCallbacks<>(soundKeyframeHandler);
        }
    }
}
