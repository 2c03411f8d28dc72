// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.declarative.MemoryAccessor: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

// A memory a declarative behaviour reads; the value is looked up in the brain when the behaviour runs.
public final class MemoryAccessor<Value> {
    private final MemoryModuleType<Value> memoryType;

    MemoryAccessor(MemoryModuleType<Value> memoryType) {
        this.memoryType = memoryType;
    }

    public MemoryModuleType<Value> memoryType() {
        return memoryType;
    }
}
