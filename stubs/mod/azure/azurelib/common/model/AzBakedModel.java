// Stand-in for AzureLib 3.x mod.azure.azurelib.common.model.AzBakedModel: only what WitcherWorld uses.
package mod.azure.azurelib.common.model;

import java.util.HashMap;
import java.util.Map;

public class AzBakedModel {
    /**
     * Never filled here, so every bone lookup gives null.
     */
    private final Map<String, AzBone> bones = new HashMap<>();

    public AzBone getBoneOrNull(String name) {
        return bones.get(name);
    }
}
