/*
 * Registers one item, with a stack size of 1, per constant of three enums (runestones, glyphs and
 * oils) directly from RegisterEvent, then records each one in an insertion-ordered set that other
 * code can iterate. The class is subscribed to the mod event bus automatically, and each handler
 * filters to the item registry through event.register, so its loop runs only when that registry is
 * being filled. The public sets are filled as a side effect of registration and stay empty until
 * it has run.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.item.GlyphItem;
import com.pelvitix.witcherworld.common.item.OilItem;
import com.pelvitix.witcherworld.common.item.RunestoneItem;
import com.pelvitix.witcherworld.common.item.WitcherGlyphs;
import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.common.item.WitcherRunestones;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD)
public class EnumItemRegistry
{

    /**
     * LinkedHashSet keeps enum declaration order and ignores an item added a second time.
     */
    public static final Set<Item> runeItems = new LinkedHashSet<>();
    public static final Set<Item> glyphItems = new LinkedHashSet<>();
    public static final Set<Item> oilsItems = new LinkedHashSet<>();

    @SubscribeEvent
    public static void registerRunestones(RegisterEvent event)
    {
        event.register(Registries.ITEM, reg ->
        {
            for (WitcherRunestones.Runestones runes : WitcherRunestones.Runestones.values())
            {
                // The enum constant is passed to the item so that each item carries the runestone
                // it was built from.
                reg.register(ResourceLocation.fromNamespaceAndPath("witcherworld", runes.rune), new RunestoneItem(new Item.Properties().stacksTo(1), runes));
                runeItems.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", runes.rune)));
            }
        });
    }

    @SubscribeEvent
    public static void registerGlyphs(RegisterEvent event)
    {
        event.register(Registries.ITEM, reg ->
        {
            for (WitcherGlyphs.Glyphs glyph : WitcherGlyphs.Glyphs.values())
            {
                reg.register(ResourceLocation.fromNamespaceAndPath("witcherworld", glyph.glyph), new GlyphItem(new Item.Properties().stacksTo(1), glyph));
                glyphItems.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", glyph.glyph)));
            }
        });
    }

    @SubscribeEvent
    public static void registerOils(RegisterEvent event)
    {
        event.register(Registries.ITEM, reg ->
        {
            for (WitcherOils.Oils oil : WitcherOils.Oils.values())
            {
                // Oil items also take the constant's use count and refillable flag.
                reg.register(ResourceLocation.fromNamespaceAndPath("witcherworld", oil.oil),
                        new OilItem(new Item.Properties().stacksTo(1), oil, oil.itemMaxUses, oil.refillable));
                oilsItems.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", oil.oil)));
            }
        });
    }

}
