// Stand-in for AzureLib 3.x mod.azure.azurelib.core.keyframe.event.SoundKeyframeEvent: only what WitcherWorld uses.
package mod.azure.azurelib.core.keyframe.event;

import mod.azure.azurelib.core.keyframe.event.data.SoundKeyframeData;

public class SoundKeyframeEvent<T> {
    private final T animatable;
    private final SoundKeyframeData keyframeData;

    public SoundKeyframeEvent(T animatable, SoundKeyframeData keyframeData) {
        this.animatable = animatable;
        this.keyframeData = keyframeData;
    }

    public T getAnimatable() {
        return animatable;
    }

    public SoundKeyframeData getKeyframeData() {
        return keyframeData;
    }
}
