// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.impl.AzEntityAnimator: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.impl;

import java.util.UUID;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityAnimator<T extends Entity> extends AzAnimator<UUID, T> {
    protected AzEntityAnimator() {
        super();
    }

    protected AzEntityAnimator(AzAnimatorConfig config) {
        super(config);
    }
}
