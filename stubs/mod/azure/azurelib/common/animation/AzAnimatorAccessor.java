// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.AzAnimatorAccessor: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation;

public final class AzAnimatorAccessor {
    private AzAnimatorAccessor() {
    }

    /** No animator is ever attached here (nothing is rendered), so this gives null. */
    public static <T> AzAnimator<Object, T> getOrNull(T animatable) {
        return null;
    }
}
