// Stand-in for Minecraft 1.21.1 net.minecraft.commands.synchronization.ArgumentTypeInfos: only what WitcherWorld uses.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.HashMap;
import java.util.Map;

public class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

    public static synchronized <A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>, I extends ArgumentTypeInfo<A, T>> I registerByClass(Class<A> infoClass, I info) {
        BY_CLASS.put(infoClass, info);
        return info;
    }
}
