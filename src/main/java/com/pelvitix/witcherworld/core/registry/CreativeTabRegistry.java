/*
 * Declares the mod's five creative-menu tabs and decides which items each one shows and in what
 * order. Each tab is a DeferredHolder queued on the single CREATIVE_TABS register, and its builder
 * supplier runs only when that register fires. Each displayItems lambda then runs whenever the
 * game builds tab contents, adding entries to output in the order accept is called. The tabs chain
 * through withTabsBefore so they sit in this order: main, weapons, armor, potions and oils, then
 * runes. Contents come from fixed holders in ItemRegistry and BlockRegistry, from item collections
 * kept by WeaponRegistry, ArmorRegistry and EnumItemRegistry, and from class-filtered scans of the
 * global item registry.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.item.MedallionItem;
import com.pelvitix.witcherworld.common.item.WitcherPotionItem;
import com.pelvitix.witcherworld.common.item.WitcherRunestones;
import com.pelvitix.witcherworld.common.item.ingredient.AlchemyIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.AlcoholIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.IngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.MetalIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.MonsterIngredientItem;
import com.pelvitix.witcherworld.common.item.ingredient.PlantIngredientItem;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state. Every tab is a field initializer, so loading the class creates all five
 * holders, and there are no methods to call.
 */
public class CreativeTabRegistry
{

    /**
     * Every tab below is queued here under the witcherworld namespace, so an id such as main_tab
     * becomes witcherworld:main_tab. None of them reaches the game's creative tab registry until
     * CREATIVE_TABS is registered to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "witcherworld");

    /**
     * First tab in the chain, with no withTabsBefore of its own. The icon is a supplier, so
     * ITEM_CONTRACT is resolved only when the icon is drawn, after items are bound; calling get()
     * on a holder before it is bound throws. The title is a translation key, which is shown raw if
     * no language file defines it.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main_tab", () -> CreativeModeTab.builder()
            .icon(() -> ItemRegistry.ITEM_CONTRACT.get().getDefaultInstance())
            .title(Component.translatable("itemGroup.witcherworld.tab"))
            .displayItems((parameters, output) -> {
                // Entries appear in exactly the order accept is called, so moving a line moves the
                // item in the tab. Vanilla's tab builder rejects an empty stack, and it rejects a
                // stack equal in item and components to one already added, so each entry must be
                // distinct and must resolve to a real item.
                output.accept(ItemRegistry.DIAGRAM.get());
    			output.accept(ItemRegistry.COINS.get());
    			output.accept(ItemRegistry.TRAIL_RATIONS.get());
    			
    			// Mutagens are listed by tier: lesser, plain, then greater. Inside each tier the
    			// order is always red, green, blue.
    			output.accept(ItemRegistry.LESSER_RED_MUTAGEN.get());
    			output.accept(ItemRegistry.LESSER_GREEN_MUTAGEN.get());
    			output.accept(ItemRegistry.LESSER_BLUE_MUTAGEN.get());
    			
    			output.accept(ItemRegistry.RED_MUTAGEN.get());
    			output.accept(ItemRegistry.GREEN_MUTAGEN.get());
    			output.accept(ItemRegistry.BLUE_MUTAGEN.get());
    			
    			output.accept(ItemRegistry.GREATER_RED_MUTAGEN.get());
    			output.accept(ItemRegistry.GREATER_GREEN_MUTAGEN.get());
    			output.accept(ItemRegistry.GREATER_BLUE_MUTAGEN.get());
    			
    			output.accept(ItemRegistry.DECOCTIONS_OF_GRASSES.get());
    			
    			output.accept(ItemRegistry.RUNE.get());
    			output.accept(ItemRegistry.STELLACITE_SHARD.get());
    			output.accept(ItemRegistry.STELLACITE_GEM.get());
    			output.accept(ItemRegistry.ELDER_BLOOD_PHIAL.get());
    			
    			// Each of the six scans below walks every item in the game's item registry, from
    			// any mod. It keeps the items whose class is the named type or a subclass of it,
    			// in registry iteration order. Running the scans one after another groups this
    			// part of the tab by type, and toList() gathers the stream into a list before the
    			// loop starts.
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof IngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			// Second group, AlchemyIngredientItem and its subclasses. It is a fresh full pass
    			// over the registry, so the six scans together cost six passes over all registered
    			// items each time the tab is built.
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof AlchemyIngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof AlcoholIngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof MetalIngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof MonsterIngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			// Last type scan; the entries after it are listed by hand again. An item of a new
    			// ingredient class only shows here if that class extends one of the six scanned
    			// types or gets its own loop.
    			for (Item item : BuiltInRegistries.ITEM.stream().toList())
    	        {
    	            if (item instanceof PlantIngredientItem)
    	            {
    	            	output.accept(item);
    	            }
    	        } 
    			
    			// Blocks are passed as ItemLike and turned into their item form. A block
    			// registered without a block item would give an empty stack, which the tab builder
    			// refuses.
    			output.accept(BlockRegistry.WOLFSBANE.get());
    			output.accept(BlockRegistry.WHITE_MYRTEL.get());
    			output.accept(BlockRegistry.RANOGRIN.get());
    			output.accept(BlockRegistry.BLOWBALL.get());
    			output.accept(BlockRegistry.GINATIA.get());
    			output.accept(BlockRegistry.ARENARIA.get());
    			output.accept(BlockRegistry.CELANDINE.get());
    			output.accept(BlockRegistry.BALISSE.get());
    			
    			output.accept(BlockRegistry.ASH_BLOCK.get());
    			output.accept(BlockRegistry.BURNT_LOG.get());
    			output.accept(BlockRegistry.BURNT_PLANKS.get());
    			output.accept(BlockRegistry.STAKE.get());
    			output.accept(BlockRegistry.BURNT_STAKE.get());
    			
    			output.accept(BlockRegistry.STRAW_BLOCK.get());
    			output.accept(BlockRegistry.STRAW_STAIRS.get());
    			output.accept(BlockRegistry.WITCHER_SPAWNER.get());
    			output.accept(BlockRegistry.MONSTER_NEST.get());
    			
    			// Ores are listed in pairs, each followed by the DEEPSLATE_ entry with the same
    			// suffix.
    			output.accept(BlockRegistry.SILVEROREBLOCK.get());
    			output.accept(BlockRegistry.DEEPSLATE_SILVEROREBLOCK.get());
    			output.accept(BlockRegistry.DARKIRONOREBLOCK.get());
    			output.accept(BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK.get());
    			output.accept(BlockRegistry.METEORITEOREBLOCK.get());
    			output.accept(BlockRegistry.DEEPSLATE_METEORITEOREBLOCK.get());
    			output.accept(BlockRegistry.SULFUROREBLOCK.get());
    			output.accept(BlockRegistry.DEEPSLATE_SULFUROREBLOCK.get());
    			
    			output.accept(BlockRegistry.BOUNTYBOARDBLOCK.get());
    			output.accept(BlockRegistry.MASTER_CAULDRON_BLOCK.get());
    			output.accept(BlockRegistry.MASTER_ANVIL_BLOCK.get());
    			
    			output.accept(BlockRegistry.BEER_BARREL.get());
    			// BEER_JAR, like HANGED_BODY_ITEM and DEER_POST_ITEM further down, is an
    			// ItemRegistry holder mixed into the block entries. Its position here alone sets
    			// where it appears.
    			output.accept(ItemRegistry.BEER_JAR.get());
    			output.accept(BlockRegistry.DRY_RACK.get());
    			output.accept(BlockRegistry.BARREL.get());
    			output.accept(BlockRegistry.COMPOSTER.get());
    			output.accept(BlockRegistry.CAULDRON.get());
    			output.accept(BlockRegistry.CRACKED_STONE.get());
    			output.accept(ItemRegistry.HANGED_BODY_ITEM.get());
    			output.accept(BlockRegistry.MONOLITH_BLOCK.get());
    			output.accept(BlockRegistry.PEDESTAL.get());
    			output.accept(BlockRegistry.STONE_CHEST.get());
    			
    			output.accept(BlockRegistry.RED_SCULK.get());
    			output.accept(BlockRegistry.RED_SCULK_VEIN.get());
    			output.accept(ItemRegistry.DEER_POST_ITEM.get());
    			output.accept(BlockRegistry.KIKIMORE_EGG.get());
    			
    			output.accept(BlockRegistry.DARK_BRICKS.get());
    			output.accept(BlockRegistry.DARK_BRICKS_STAIRS.get());
    			output.accept(BlockRegistry.DARK_BRICKS_SLAB.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_1.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_2.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS.get());
    			output.accept(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB.get());
    			
    			output.accept(BlockRegistry.WHITE_BRICKS.get());
    			output.accept(BlockRegistry.WHITE_BRICKS_STAIRS.get());
    			output.accept(BlockRegistry.WHITE_BRICKS_SLAB.get());
    			
    			output.accept(BlockRegistry.PLACE_OF_POWER_IGNI.get());
    			output.accept(BlockRegistry.PLACE_OF_POWER_AARD.get());
    			output.accept(BlockRegistry.PLACE_OF_POWER_AXII.get());
    			output.accept(BlockRegistry.PLACE_OF_POWER_QUEN.get());
    			output.accept(BlockRegistry.PLACE_OF_POWER_YRDEN.get());
    			
    			output.accept(BlockRegistry.SHIELD_BLOCK.get());
    			output.accept(BlockRegistry.POST.get());
    			
    			output.accept(ItemRegistry.REPAIR_KIT.get());
    			output.accept(ItemRegistry.ENHANCED_REPAIR_KIT.get());
    			output.accept(ItemRegistry.SUPERIOR_REPAIR_KIT.get());
    			
    			output.accept(ItemRegistry.DROWNER_EGG.get());
    			output.accept(ItemRegistry.BANSHEE_EGG.get());
    			output.accept(ItemRegistry.NOONWRAITH_EGG.get());
    			output.accept(ItemRegistry.BANDIT_EGG.get());
    			output.accept(ItemRegistry.HARPY_EGG.get());
    			output.accept(ItemRegistry.ARACHA_EGG.get());
    			output.accept(ItemRegistry.KIKIMORE_WARRIOR_EGG.get());
    			output.accept(ItemRegistry.KIKIMORE_WORKER_EGG.get());
    			output.accept(ItemRegistry.WOLF_EGG.get());
    			output.accept(ItemRegistry.WITCHER_WOLF_EGG.get());
    			
    			output.accept(BlockRegistry.STONE_DRIPSTONE.get());
    			output.accept(BlockRegistry.DEEPSLATE_DRIPSTONE.get());
    			
    			output.accept(BlockRegistry.ROOTS.get());
    			output.accept(BlockRegistry.GLOWING_ROOTS.get());
            })
            .build());

    /**
     * Second tab, placed after MAIN_TAB through withTabsBefore, which reads MAIN_TAB's id. That id
     * is fixed when the holder is created, so it can be read before the tab itself is built. The
     * game stores this tab as witcherworld:sword_tab, not under the field name. The icon is looked
     * up by id in the item registry when it is drawn; because that registry is a defaulted one, an
     * unknown id gives its default item instead of null.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPONS_TAB = CREATIVE_TABS.register("sword_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(MAIN_TAB.getId())
            .icon(() -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf_silver_sword")).getDefaultInstance())
            .title(Component.translatable("itemGroup.witcherworld.swords.tab"))
            .displayItems((parameters, output) -> {
            	// Iterates whatever WeaponRegistry.weaponItems holds at the moment the tab is
            	// built, in that collection's iteration order. An item missing from the collection
            	// gets no entry from this loop.
            	for (Item items : WeaponRegistry.weaponItems) {
                    output.accept(items);
                }
            	// The fixed entries follow the loop, so they always come after every item from
            	// weaponItems.
            	output.accept(ItemRegistry.RANDOM_SILVER_SWORD.get());
            	output.accept(ItemRegistry.RANDOM_STEEL_SWORD.get());
            	output.accept(ItemRegistry.RANDOM_BATTLE_AXE.get());
            	output.accept(ItemRegistry.RANDOM_HAMMER.get());
            	output.accept(ItemRegistry.RANDOM_DAGGER.get());
            	output.accept(ItemRegistry.LONGBOW.get());
            	
            	// These four close the weapons tab; any entry added after them lands at its end.
            	output.accept(ItemRegistry.BASIC_DANCING_STAR.get());
            	output.accept(ItemRegistry.BASIC_DEVILS_PUFFBALL.get());
            	output.accept(ItemRegistry.BASIC_DIMERITIUM_BOMB.get());
            	output.accept(ItemRegistry.BASIC_MOON_DUST_BOMB.get());
            })
            .build());

    /**
     * Third tab, placed after WEAPONS_TAB. After the armorItems collection it lists four medallion
     * items. Each medallion appears in its plain form followed by twelve attribute variants,
     * giving 4 × 13 = 52 medallion entries.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARMOR_TAB = CREATIVE_TABS.register("armor_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(WEAPONS_TAB.getId())
            .icon(() -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "wolf_chestplate")).getDefaultInstance())
            .title(Component.translatable("itemGroup.witcherworld.armor.tab"))
            .displayItems((parameters, event) -> {
            	// Same pattern as weaponItems: the collection's iteration order is the tab order,
            	// and it is read fresh on each build.
            	for (Item items : ArmorRegistry.armorItems) {
                    event.accept(items);
                }
            	
            	// Plain medallion first. The twelve entries below are built from this same item,
            	// so each must come back from getMedallionWithAttributes with data that differs
            	// from the plain stack and from one another. Otherwise vanilla rejects the repeat.
            	event.accept(ItemRegistry.WOLF_MEDALLION.get());
            	
                // Each call passes the base item and a one-entry Map.of from an attribute id to a
                // modifier. ResourceLocation.parse splits the id at the colon, here into namespace
                // witcherworld and path aard_sign_intensity, and throws on characters an id may
                // not contain. ADD_VALUE adds the amount before any multiplying modifiers: an
                // attribute at 10 with this +8 reads 18 before multipliers.
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:aard_sign_intensity")),
                        new AttributeModifier(MedallionItem.AARD_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:igni_sign_intensity")),
                        new AttributeModifier(MedallionItem.IGNI_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:quen_sign_intensity")),
                        new AttributeModifier(MedallionItem.QUEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:axii_sign_intensity")),
                        new AttributeModifier(MedallionItem.AXII_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:yrden_sign_intensity")),
                        new AttributeModifier(MedallionItem.YRDEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                // The general sign_intensity variant uses 5 instead of the 8 used by the five
                // per-sign variants. The same amounts repeat in every medallion group.
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:sign_intensity")),
                        new AttributeModifier(MedallionItem.SIGN_INTENSITY_UUID, 5, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:bleed_chance")),
                        new AttributeModifier(MedallionItem.BLEED_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:poison_chance")),
                        new AttributeModifier(MedallionItem.POISON_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:dodge_chance")),
                        new AttributeModifier(MedallionItem.DODGE_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:critical_chance")),
                        new AttributeModifier(MedallionItem.CRIT_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                // A fractional +1.8; with ADD_VALUE, a value of 2 becomes 3.8 before any
                // multipliers.
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:stamina_regen")),
                        new AttributeModifier(MedallionItem.STAMINA_UUID, 1.8, AttributeModifier.Operation.ADD_VALUE))));
                
                // Uses the vanilla attack damage id in the minecraft namespace, unlike the mod ids
                // above. With no other modifiers, +2.0 on the player's base of 1.0 gives 3.0.
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("minecraft:generic.attack_damage")),
                        new AttributeModifier(MedallionItem.DAMAGE_UUID, 2.0, AttributeModifier.Operation.ADD_VALUE))));
                
                // The FELINE group repeats the wolf group line for line with a different base
                // item. Each group is written out separately, so changing one variant's id or
                // amount in one group leaves the other three unchanged.
                event.accept(ItemRegistry.FELINE_MEDALLION.get());
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:aard_sign_intensity")),
                        new AttributeModifier(MedallionItem.AARD_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:igni_sign_intensity")),
                        new AttributeModifier(MedallionItem.IGNI_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:quen_sign_intensity")),
                        new AttributeModifier(MedallionItem.QUEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:axii_sign_intensity")),
                        new AttributeModifier(MedallionItem.AXII_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:yrden_sign_intensity")),
                        new AttributeModifier(MedallionItem.YRDEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:sign_intensity")),
                        new AttributeModifier(MedallionItem.SIGN_INTENSITY_UUID, 5, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:bleed_chance")),
                        new AttributeModifier(MedallionItem.BLEED_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:poison_chance")),
                        new AttributeModifier(MedallionItem.POISON_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:dodge_chance")),
                        new AttributeModifier(MedallionItem.DODGE_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:critical_chance")),
                        new AttributeModifier(MedallionItem.CRIT_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:stamina_regen")),
                        new AttributeModifier(MedallionItem.STAMINA_UUID, 1.8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.FELINE_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("minecraft:generic.attack_damage")),
                        new AttributeModifier(MedallionItem.DAMAGE_UUID, 2.0, AttributeModifier.Operation.ADD_VALUE))));
                
                // Third copy of the same twelve variants, on BEAR_MEDALLION.
                event.accept(ItemRegistry.BEAR_MEDALLION.get());
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:aard_sign_intensity")),
                        new AttributeModifier(MedallionItem.AARD_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:igni_sign_intensity")),
                        new AttributeModifier(MedallionItem.IGNI_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:quen_sign_intensity")),
                        new AttributeModifier(MedallionItem.QUEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:axii_sign_intensity")),
                        new AttributeModifier(MedallionItem.AXII_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:yrden_sign_intensity")),
                        new AttributeModifier(MedallionItem.YRDEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:sign_intensity")),
                        new AttributeModifier(MedallionItem.SIGN_INTENSITY_UUID, 5, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:bleed_chance")),
                        new AttributeModifier(MedallionItem.BLEED_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:poison_chance")),
                        new AttributeModifier(MedallionItem.POISON_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:dodge_chance")),
                        new AttributeModifier(MedallionItem.DODGE_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:critical_chance")),
                        new AttributeModifier(MedallionItem.CRIT_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:stamina_regen")),
                        new AttributeModifier(MedallionItem.STAMINA_UUID, 1.8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.BEAR_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("minecraft:generic.attack_damage")),
                        new AttributeModifier(MedallionItem.DAMAGE_UUID, 2.0, AttributeModifier.Operation.ADD_VALUE))));
                
                // Last medallion group; its thirteen entries close the armor tab.
                event.accept(ItemRegistry.GRIFFIN_MEDALLION.get());
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:aard_sign_intensity")),
                        new AttributeModifier(MedallionItem.AARD_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:igni_sign_intensity")),
                        new AttributeModifier(MedallionItem.IGNI_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:quen_sign_intensity")),
                        new AttributeModifier(MedallionItem.QUEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:axii_sign_intensity")),
                        new AttributeModifier(MedallionItem.AXII_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:yrden_sign_intensity")),
                        new AttributeModifier(MedallionItem.YRDEN_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:sign_intensity")),
                        new AttributeModifier(MedallionItem.SIGN_INTENSITY_UUID, 5, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:bleed_chance")),
                        new AttributeModifier(MedallionItem.BLEED_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:poison_chance")),
                        new AttributeModifier(MedallionItem.POISON_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:dodge_chance")),
                        new AttributeModifier(MedallionItem.DODGE_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:critical_chance")),
                        new AttributeModifier(MedallionItem.CRIT_UUID, 8, AttributeModifier.Operation.ADD_VALUE))));

                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("witcherworld:stamina_regen")),
                        new AttributeModifier(MedallionItem.STAMINA_UUID, 1.8, AttributeModifier.Operation.ADD_VALUE))));
                
                event.accept(MedallionItem.getMedallionWithAttributes(ItemRegistry.GRIFFIN_MEDALLION.get(), Map.of(
                        (ResourceLocation.parse("minecraft:generic.attack_damage")),
                        new AttributeModifier(MedallionItem.DAMAGE_UUID, 2.0, AttributeModifier.Operation.ADD_VALUE))));
            })
            .build());

    /**
     * Fourth tab, placed after ARMOR_TAB. Its icon comes from a DeferredHolder read at draw time,
     * so unlike the weapons and armor tabs it needs no id string.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> POTION_OIL_TAB = CREATIVE_TABS.register("potion_oil_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(ARMOR_TAB.getId())
            .icon(() -> ItemRegistry.BASIC_SWALLOW_POTION.get().getDefaultInstance())
            .title(Component.translatable("itemGroup.witcherworld.potions_oils.tab"))
            .displayItems((parameters, output) -> {
            	// Collects every registered item, from any mod, whose class is WitcherPotionItem
            	// or a subclass, in registry iteration order. These potions come before the bottle
            	// and the oils.
            	for (Item item : BuiltInRegistries.ITEM.stream().toList()) {
                    if (item instanceof WitcherPotionItem) {
                        output.accept(item);
                    }
                }

            	// A single fixed entry that sits between the potions and the oils in the tab
            	// order.
            	output.accept(ItemRegistry.OIL_GLASS_BOTTLE.get());
            	
            	// Oils come from EnumItemRegistry.oilsItems, in that collection's iteration order,
            	// and close the tab.
            	for (Item items : EnumItemRegistry.oilsItems) {
                    output.accept(items);
                }
            })
            .build());
    
    /**
     * Last tab, placed after POTION_OIL_TAB. The path of the icon id is taken from the rune field
     * of one Runestones constant, so it follows that field's value instead of a literal here. The
     * lookup happens only when the icon is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> RUNES_TAB = CREATIVE_TABS.register("runes_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(POTION_OIL_TAB.getId())
            .icon(() -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", WitcherRunestones.Runestones.CHERNOBOG_RUNESTONE.rune)).getDefaultInstance())
            .title(Component.translatable("itemGroup.witcherworld.runestones_glyphs.tab"))
            .displayItems((parameters, output) -> {
                // Runes first, then glyphs, each in its collection's iteration order. The tab gets
                // nothing from these loops if both collections are still empty when it is built.
                for (Item items : EnumItemRegistry.runeItems) {
                    output.accept(items);
                }
                for (Item items : EnumItemRegistry.glyphItems) {
                    output.accept(items);
                }
            })
            .build());
}
