// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import java.util.function.Function;

// Declarative behaviours: the builder keeps the memories asked for and the trigger made from them.
public final class BehaviorBuilder<E extends LivingEntity, M> {
    private final M value;

    private BehaviorBuilder(M value) {
        this.value = value;
    }

    M value() {
        return value;
    }

    public static <E extends LivingEntity> OneShot<E> create(Function<Instance<E>, ? extends BehaviorBuilder<E, ? extends Trigger<? super E>>> factory) {
        Instance<E> instance = new Instance<>();
        Trigger<? super E> trigger = factory.apply(instance).value();
        return new OneShot<>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                instance.entity = entity;
                return trigger.trigger(level, entity, gameTime);
            }
        };
    }

    public static final class Instance<E extends LivingEntity> {
        private E entity;

        /**
         * Present, registered and absent all build the same accessor here; the game also turns
         * each into an entry condition that is checked before the trigger runs.
         */
        public <Value> BehaviorBuilder<E, MemoryAccessor<Value>> present(MemoryModuleType<Value> memoryType) {
            return new BehaviorBuilder<>(new MemoryAccessor<>(memoryType));
        }

        public <Value> BehaviorBuilder<E, MemoryAccessor<Value>> registered(MemoryModuleType<Value> memoryType) {
            return new BehaviorBuilder<>(new MemoryAccessor<>(memoryType));
        }

        public <Value> BehaviorBuilder<E, MemoryAccessor<Value>> absent(MemoryModuleType<Value> memoryType) {
            return new BehaviorBuilder<>(new MemoryAccessor<>(memoryType));
        }

        public <A> Group1<E, A> group(BehaviorBuilder<E, A> a) {
            return new Group1<>(a.value);
        }

        public <Value> Value get(MemoryAccessor<Value> accessor) {
            return entity.getBrain().getMemory(accessor.memoryType()).orElseThrow();
        }
    }

    public static final class Group1<E extends LivingEntity, A> {
        private final A a;

        private Group1(A a) {
            this.a = a;
        }

        public <R> BehaviorBuilder<E, R> apply(Instance<E> instance, Function<A, R> function) {
            return new BehaviorBuilder<>(function.apply(a));
        }
    }
}
