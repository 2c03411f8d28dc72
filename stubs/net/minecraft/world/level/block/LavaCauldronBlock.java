// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.LavaCauldronBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The full lava cauldron, which a lava drip into the empty cauldron makes; it takes no drips. */
public class LavaCauldronBlock extends AbstractCauldronBlock {
    public LavaCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties, CauldronInteraction.LAVA);
    }
}
