// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.object.MemoryTest: only what WitcherWorld uses.
package net.tslat.smartbrainlib.object;

import com.mojang.datafixers.util.Pair;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** A list of memory requirements, built fluently. */
public class MemoryTest extends ObjectArrayList<Pair<MemoryModuleType<?>, MemoryStatus>> {
    private MemoryTest(int size) {
        super(size);
    }

    public static MemoryTest builder(int size) {
        return new MemoryTest(size);
    }

    public MemoryTest hasMemory(MemoryModuleType<?> memory) {
        add(Pair.of(memory, MemoryStatus.VALUE_PRESENT));
        return this;
    }

    public MemoryTest noMemory(MemoryModuleType<?> memory) {
        add(Pair.of(memory, MemoryStatus.VALUE_ABSENT));
        return this;
    }

}
