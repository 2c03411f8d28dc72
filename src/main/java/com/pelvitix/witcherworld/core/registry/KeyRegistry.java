/*
 * Declares thirteen client key bindings and hands them to the game when the key-mapping
 * registration event fires on the mod bus, on the client side only. Each mapping has a translation
 * key for its name, a default key and the shared category key key.witcherworld.category, so all of
 * them are grouped under one heading in the controls screen.
 */
package com.pelvitix.witcherworld.core.registry;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = "witcherworld", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class KeyRegistry {
    /**
     * Registers each of the thirteen fields below exactly once. A new mapping added as a field
     * also needs its own register call here, or the game never receives it.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(crafting);
        event.register(whistle);
        event.register(setHorsePersonal);
        event.register(useSign);
        event.register(changeSign);
        event.register(Abilities);
        event.register(Bestiary);
        event.register(Travel);
        event.register(spell_wheel);
        event.register(senses);
        event.register(consume_potion);
        event.register(Journal);
        event.register(openMap);
    }

    /**
     * Static fields are initialized when the class loads, which happens before this static handler
     * can run, so every mapping already exists when registerKeys passes it to the event.
     */
    public static KeyMapping crafting = new KeyMapping("key.witcherworld.crafting", InputConstants.KEY_K, "key.witcherworld.category");
    public static KeyMapping whistle = new KeyMapping("key.witcherworld.whistle", InputConstants.KEY_N, "key.witcherworld.category");
    public static KeyMapping setHorsePersonal = new KeyMapping("key.witcherworld.sethorse", InputConstants.KEY_H, "key.witcherworld.category");
    public static KeyMapping useSign = new KeyMapping("key.witcherworld.usesign", InputConstants.KEY_R, "key.witcherworld.category");
    public static KeyMapping changeSign = new KeyMapping("key.witcherworld.changesign", InputConstants.KEY_G, "key.witcherworld.category");
    public static KeyMapping Abilities = new KeyMapping("key.witcherworld.abilities", InputConstants.KEY_U, "key.witcherworld.category");
    public static KeyMapping Bestiary = new KeyMapping("key.witcherworld.bestiary", InputConstants.KEY_B, "key.witcherworld.category");
    public static KeyMapping Travel = new KeyMapping("key.witcherworld.travel", InputConstants.KEY_O, "key.witcherworld.category");
    /**
     * Spell wheel defaults to left Alt, the only non-letter default here; every other mapping
     * starts on a letter key.
     */
    public static KeyMapping spell_wheel = new KeyMapping("key.witcherworld.spell_wheel", InputConstants.KEY_LALT, "key.witcherworld.category");
    public static KeyMapping senses = new KeyMapping("key.witcherworld.senses", InputConstants.KEY_V, "key.witcherworld.category");
    public static KeyMapping consume_potion = new KeyMapping("key.witcherworld.consume_potion", InputConstants.KEY_C, "key.witcherworld.category");
    public static KeyMapping Journal = new KeyMapping("key.witcherworld.journal", InputConstants.KEY_J, "key.witcherworld.category");
    public static KeyMapping openMap = new KeyMapping("key.witcherworld.witcher_map", InputConstants.KEY_Z, "key.witcherworld.category");
}
