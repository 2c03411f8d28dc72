// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.cache.AzBoneCache: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.cache;

import mod.azure.azurelib.common.model.AzBakedModel;

public class AzBoneCache {
    private final AzBakedModel bakedModel = new AzBakedModel();

    public AzBakedModel getBakedModel() {
        return bakedModel;
    }
}
