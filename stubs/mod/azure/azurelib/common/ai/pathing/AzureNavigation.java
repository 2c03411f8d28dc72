// Stand-in for AzureLib 3.x mod.azure.azurelib.common.ai.pathing.AzureNavigation: only what WitcherWorld uses.
package mod.azure.azurelib.common.ai.pathing;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;

public class AzureNavigation extends GroundPathNavigation {
    public AzureNavigation(Mob mob, Level level) {
        super(mob, level);
    }
}
