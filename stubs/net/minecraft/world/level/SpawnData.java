// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.SpawnData: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.nbt.CompoundTag;

public record SpawnData(CompoundTag entityToSpawn) {
    public SpawnData() {
        this(new CompoundTag());
    }
}
