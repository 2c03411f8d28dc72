// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.FluidState: only what WitcherWorld uses.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.getOrCreate(Registries.FLUID).wrapAsHolder(type).is(tag);
    }

    public BlockState createLegacyBlock() {
        // Here only the fluid picks the block; the game also sets the block's level from the
        // fluid's amount.
        return type == Fluids.WATER ? Blocks.WATER.defaultBlockState() : type == Fluids.LAVA ? Blocks.LAVA.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }
}
