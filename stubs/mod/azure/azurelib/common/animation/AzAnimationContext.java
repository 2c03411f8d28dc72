// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.AzAnimationContext: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;

public class AzAnimationContext<T> {
    private final AzBoneCache boneCache = new AzBoneCache();

    public AzBoneCache boneCache() {
        return boneCache;
    }
}
