// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.HayBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No fall damage cut here, unlike the game's hay bale.
 */
public class HayBlock extends RotatedPillarBlock {
    public HayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
