// Stand-in for AzureLib 3.x mod.azure.azurelib.core.keyframe.event.data.SoundKeyframeData: only what WitcherWorld uses.
package mod.azure.azurelib.core.keyframe.event.data;

public class SoundKeyframeData {
    private final String sound;

    public SoundKeyframeData(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }
}
