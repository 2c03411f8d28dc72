// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.ColoredFallingBlock: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Extends Block, not FallingBlock as in the game.
 */
public class ColoredFallingBlock extends Block {
    protected final ColorRGBA dustColor;

    public ColoredFallingBlock(ColorRGBA dustColor, BlockBehaviour.Properties properties) {
        super(properties);
        this.dustColor = dustColor;
    }
}
