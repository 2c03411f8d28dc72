// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.MultifaceSpreader: only what WitcherWorld uses.
package net.minecraft.world.level.block;

/** Spreads a multiface block over the faces around it; spreading is the game's work and does not run here. */
public class MultifaceSpreader {
    private final MultifaceBlock block;

    public MultifaceSpreader(MultifaceBlock block) {
        this.block = block;
    }
}
