// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.impl.AzBlockAnimator: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AzBlockAnimator<T extends BlockEntity> extends AzAnimator<BlockPos, T> {
    protected AzBlockAnimator() {
        super();
    }

    protected AzBlockAnimator(AzAnimatorConfig config) {
        super(config);
    }
}
