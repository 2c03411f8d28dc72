// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.util.BrainUtils: only what WitcherWorld uses.
package net.tslat.smartbrainlib.util;

import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Memory helpers over the entity's Brain (which keeps the values). */
public final class BrainUtils {
    private BrainUtils() {}

    public static <T> T getMemory(LivingEntity entity, MemoryModuleType<T> memory) {
        return getMemory(entity.getBrain(), memory);
    }

    public static <T> T getMemory(Brain<?> brain, MemoryModuleType<T> memory) {
        return brain.getMemory(memory).orElse(null);
    }

    public static boolean hasMemory(LivingEntity entity, MemoryModuleType<?> memory) {
        return hasMemory(entity.getBrain(), memory);
    }

    public static boolean hasMemory(Brain<?> brain, MemoryModuleType<?> memory) {
        return brain.hasMemoryValue(memory);
    }

    public static <T> void withMemory(LivingEntity entity, MemoryModuleType<T> memory, Consumer<T> consumer) {
        withMemory(entity.getBrain(), memory, consumer);
    }

    public static <T> void withMemory(Brain<?> brain, MemoryModuleType<T> memory, Consumer<T> consumer) {
        if (brain.hasMemoryValue(memory)) brain.getMemory(memory).ifPresent(consumer);
    }

    public static <T> void setMemory(LivingEntity entity, MemoryModuleType<T> memory, T value) {
        setMemory(entity.getBrain(), memory, value);
    }

    public static <T> void setMemory(Brain<?> brain, MemoryModuleType<T> memory, T value) {
        brain.setMemory(memory, value);
    }

    public static <T> void setForgettableMemory(LivingEntity entity, MemoryModuleType<T> memory, T value, int expiryTicks) {
        entity.getBrain().setMemoryWithExpiry(memory, value, expiryTicks);
    }

    public static void clearMemory(LivingEntity entity, MemoryModuleType<?> memory) {
        clearMemory(entity.getBrain(), memory);
    }

    public static void clearMemory(Brain<?> brain, MemoryModuleType<?> memory) {
        brain.eraseMemory(memory);
    }

    public static LivingEntity getTargetOfEntity(LivingEntity entity) {
        return getMemory(entity, MemoryModuleType.ATTACK_TARGET);
    }
}
