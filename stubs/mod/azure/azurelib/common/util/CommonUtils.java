// Stand-in for AzureLib 3.x mod.azure.azurelib.common.util.CommonUtils: only what WitcherWorld uses.
package mod.azure.azurelib.common.util;

import net.minecraft.world.entity.Entity;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Places no light block here, unlike AzureLib.
     */
    public static void spawnLightSource(Entity entity, boolean isInWaterBlock) {
    }
}
