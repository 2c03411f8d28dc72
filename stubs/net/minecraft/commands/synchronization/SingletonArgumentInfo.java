// Stand-in for Minecraft 1.21.1 net.minecraft.commands.synchronization.SingletonArgumentInfo: only what WitcherWorld uses.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Supplier;

/** Info for an argument type without settings: every instance is the same. */
public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
    private final Template template;

    private SingletonArgumentInfo(Supplier<A> constructor) {
        this.template = new Template(constructor);
    }

    public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> contextFree(Supplier<T> constructor) {
        return new SingletonArgumentInfo<>(constructor);
    }

    @Override
    public Template unpack(A argument) {
        return template;
    }

    public final class Template implements ArgumentTypeInfo.Template<A> {
        private final Supplier<A> constructor;

        Template(Supplier<A> constructor) {
            this.constructor = constructor;
        }

        @Override
        public A instantiate() {
            return constructor.get();
        }

        @Override
        public ArgumentTypeInfo<A, ?> type() {
            return SingletonArgumentInfo.this;
        }
    }
}
