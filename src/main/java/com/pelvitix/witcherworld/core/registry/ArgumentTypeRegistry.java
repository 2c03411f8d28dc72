/*
 * Registers four custom command argument types so that commands using them can be sent to clients.
 * Each entry maps an argument class to a singleton info through ArgumentTypeInfos.registerByClass,
 * then stores that info in the deferred register under its own id.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.command.DiagramArgument;
import com.pelvitix.witcherworld.common.command.PlayerClassArgument;
import com.pelvitix.witcherworld.common.command.PlayerRaceArgument;
import com.pelvitix.witcherworld.common.command.QuestArgument;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArgumentTypeRegistry
{
    public static final DeferredRegister<ArgumentTypeInfo<?, ?>> ARGUMENT_TYPE = DeferredRegister.create(Registries.COMMAND_ARGUMENT_TYPE, "witcherworld");
    
    /**
     * contextFree builds the argument with the given no-argument factory and sends no extra data
     * in the command packet, so client and server must both have this class registered under
     * player_class_argument; registerByClass returns the info, so the same object also goes into
     * the register.
     */
    public static final DeferredHolder<ArgumentTypeInfo<?, ?>, ArgumentTypeInfo<?, ?>> PLAYER_CLASS_ARGUMENT = ARGUMENT_TYPE.register("player_class_argument", () -> ArgumentTypeInfos.registerByClass(PlayerClassArgument.class, SingletonArgumentInfo.contextFree(PlayerClassArgument::playerClasses)));
    public static final DeferredHolder<ArgumentTypeInfo<?, ?>, ArgumentTypeInfo<?, ?>> PLAYER_RACE_ARGUMENT = ARGUMENT_TYPE.register("player_race_argument", () -> ArgumentTypeInfos.registerByClass(PlayerRaceArgument.class, SingletonArgumentInfo.contextFree(PlayerRaceArgument::playerRaces)));
    public static final DeferredHolder<ArgumentTypeInfo<?, ?>, ArgumentTypeInfo<?, ?>> QUEST_ARGUMENT = ARGUMENT_TYPE.register("quest_argument", () -> ArgumentTypeInfos.registerByClass(QuestArgument.class, SingletonArgumentInfo.contextFree(QuestArgument::quests)));
    public static final DeferredHolder<ArgumentTypeInfo<?, ?>, ArgumentTypeInfo<?, ?>> DIAGRAM_ARGUMENT = ARGUMENT_TYPE.register("diagram_argument", () -> ArgumentTypeInfos.registerByClass(DiagramArgument.class, SingletonArgumentInfo.contextFree(DiagramArgument::diagrams)));
}
