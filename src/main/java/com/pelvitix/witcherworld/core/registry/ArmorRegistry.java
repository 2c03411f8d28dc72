/*
 * Builds the witcherworld armor materials and armor items from per-piece stats and registers them
 * during NeoForge's RegisterEvent. The armor-material callback first walks every school-and-tier
 * pair, then the dark iron, meteorite silver, dimeritium and tunic sets once per tier. For each
 * set it registers one ArmorMaterial, reads its holder back and calls a set builder, which appends
 * four (id, item) pairs to the shared registries list. The item callback then registers each
 * queued pair and records the resulting items in armorItems. So ArmorStatsJsonReader must be
 * loaded before the material callback runs, and the material callback must run before the item
 * callback.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.core.WitcherSchools;
import com.pelvitix.witcherworld.core.data.ArmorStatsJsonReader;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.extensions.IHolderExtension;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.antlr.v4.runtime.misc.Pair;

/**
 * Subscribed on the mod event bus under the witcherworld mod id, so register receives each
 * RegisterEvent fired there; every member is static and the class keeps no per-instance state.
 */
@EventBusSubscriber(modid = "witcherworld",bus = EventBusSubscriber.Bus.MOD)
public class ArmorRegistry {
    /**
     * Has no body; calling it only makes the JVM load and initialise this class, which creates the
     * two static collections below.
     */
    public static void bootstrap(){}

    /**
     * Holds (item id, item) pairs that the set builders append while armor materials are being
     * registered and that the item callback drains later; its order is the order items get
     * registered. Pair here is ANTLR's, with fields a (the id path) and b (the item).
     */
    private static List<Pair<String, Item>> registries = new ArrayList<>();
    /**
     * Holds every registered armor item in the order the item callback registered it.
     * LinkedHashSet keeps that order and collapses repeats. It is public and mutable, and stays
     * empty until the item callback has run.
     */
    public static final Set<Item> armorItems = new LinkedHashSet<>();

    /**
     * Queues the four tunic pieces of one tier, all sharing materialHolder. The head piece id ends
     * in "_hood" rather than "_helmet", matching the key the tunic material reads for its HELMET
     * slot in register. Each piece reads its required level, weight, attribute modifiers and
     * classes from ArmorStatsJsonReader under its own id.
     */
    private static void registerTunicSet(WitcherEquipmentTiers tier , Holder<ArmorMaterial> materialHolder) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // Ids are the tier prefix followed by the piece name: a prefix "p_" gives p_tunic_hood,
        // p_tunic_chestplate, p_tunic_leggings and p_tunic_boots. The item callback uses these
        // same strings as paths in the witcherworld namespace.
        String helmet_item_id = tier.prefix+ "tunic_hood";
        String chest_item_id = tier.prefix+ "tunic_chestplate";
        String legg_item_id = tier.prefix+ "tunic_leggings";
        String boots_item_id = tier.prefix+ "tunic_boots";
        // Properties carry the tier's rarity and, as data components, the required level and armor
        // weight. Durability is the vanilla per-slot base times 5, so a helmet gets 11 × 5 = 55.
        // The two ints are 1 and 0, and the school sets pass the glyph count in place of the 0.
        // The attribute map is empty when registeredArmorStats has no key for the id. Otherwise
        // each stat's attributeId maps to its attributeModifier, and Collectors.toMap throws
        // IllegalStateException if two stats share an attributeId.
        registries.add(new Pair<>(helmet_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.HELMET, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(helmet_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(helmet_item_id).armorWeight)
                                .durability(ArmorItem.Type.HELMET.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(helmet_item_id) ? Map.of() : ArmorStatsJsonReader.get(helmet_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(helmet_item_id).classes)));
        // Chestplate, built the same way; its vanilla base of 16 gives 16 × 5 = 80 durability.
        registries.add(new Pair<>(chest_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.CHESTPLATE, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(chest_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(chest_item_id).armorWeight)
                                .durability(ArmorItem.Type.CHESTPLATE.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(chest_item_id) ? Map.of() : ArmorStatsJsonReader.get(chest_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(chest_item_id).classes)));
        // Leggings; a base of 15 gives 75 durability.
        registries.add(new Pair<>(legg_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.LEGGINGS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(legg_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(legg_item_id).armorWeight)
                                .durability(ArmorItem.Type.LEGGINGS.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(legg_item_id) ? Map.of() : ArmorStatsJsonReader.get(legg_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(legg_item_id).classes)));
        // Boots; a base of 13 gives 65. Together the four appends leave the set in registries in
        // helmet, chestplate, leggings, boots order.
        registries.add(new Pair<>(boots_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.BOOTS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(boots_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(boots_item_id).armorWeight)
                                .durability(ArmorItem.Type.BOOTS.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(boots_item_id) ? Map.of() : ArmorStatsJsonReader.get(boots_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(boots_item_id).classes)));
    }

    /**
     * Queues the four dimeritium pieces of one tier on the shared materialHolder, in the same
     * order and with the same property and attribute handling as the tunic builder. The head piece
     * here is a regular "_helmet".
     */
    private static void registerDimeritiumSet(WitcherEquipmentTiers tier , Holder<ArmorMaterial> materialHolder) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // The ids must equal the keys the dimeritium material reads in register (prefix +
        // "dimeritium" + slot suffix), so that items and material take their numbers from the same
        // stats entries.
        String helmet_item_id = tier.prefix+ "dimeritium_helmet";
        String chest_item_id = tier.prefix+ "dimeritium_chestplate";
        String legg_item_id = tier.prefix+ "dimeritium_leggings";
        String boots_item_id = tier.prefix+ "dimeritium_boots";
        // Each WitcherArmor gets the holder, tier and slot, then the built properties, the ints 1
        // and 0, the attribute map and the stats' classes list, in that argument order.
        registries.add(new Pair<>(helmet_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.HELMET, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(helmet_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(helmet_item_id).armorWeight)
                                .durability(ArmorItem.Type.HELMET.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(helmet_item_id) ? Map.of() : ArmorStatsJsonReader.get(helmet_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(helmet_item_id).classes)));
        // Chestplate: its stats id supplies the level, weight and attributes for this piece only.
        // The material's toughness and knockback resistance also come from this same entry.
        registries.add(new Pair<>(chest_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.CHESTPLATE, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(chest_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(chest_item_id).armorWeight)
                                .durability(ArmorItem.Type.CHESTPLATE.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(chest_item_id) ? Map.of() : ArmorStatsJsonReader.get(chest_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(chest_item_id).classes)));
        // Leggings, queued third.
        registries.add(new Pair<>(legg_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.LEGGINGS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(legg_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(legg_item_id).armorWeight)
                                .durability(ArmorItem.Type.LEGGINGS.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(legg_item_id) ? Map.of() : ArmorStatsJsonReader.get(legg_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(legg_item_id).classes)));
        // Boots, queued last; the item callback registers them in this position.
        registries.add(new Pair<>(boots_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.BOOTS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(boots_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(boots_item_id).armorWeight)
                                .durability(ArmorItem.Type.BOOTS.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(boots_item_id) ? Map.of() : ArmorStatsJsonReader.get(boots_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(boots_item_id).classes)));
    }

    /**
     * Queues the four meteorite silver pieces of one tier in helmet, chestplate, leggings, boots
     * order, using the same property layout, attribute handling and fixed 1 and 0 ints as the
     * other non-school builders.
     */
    private static void registerMeteoriteSilverSet(WitcherEquipmentTiers tier , Holder<ArmorMaterial> materialHolder) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // The ids match the meteorite silver material's stats keys in register, which reads piece
        // + "_helmet" and the other slot suffixes.
        String helmet_item_id = tier.prefix+ "meteorite_silver_helmet";
        String chest_item_id = tier.prefix+ "meteorite_silver_chestplate";
        String legg_item_id = tier.prefix+ "meteorite_silver_leggings";
        String boots_item_id = tier.prefix+ "meteorite_silver_boots";
        // Rarity comes from the tier, so all four pieces of one tier share it; durability again
        // scales the slot base by 5.
        registries.add(new Pair<>(helmet_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.HELMET, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(helmet_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(helmet_item_id).armorWeight)
                                .durability(ArmorItem.Type.HELMET.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(helmet_item_id) ? Map.of() : ArmorStatsJsonReader.get(helmet_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(helmet_item_id).classes)));
        // As with every set, the chestplate's stats entry alone decides this item's level, weight
        // and attributes.
        registries.add(new Pair<>(chest_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.CHESTPLATE, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(chest_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(chest_item_id).armorWeight)
                                .durability(ArmorItem.Type.CHESTPLATE.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(chest_item_id) ? Map.of() : ArmorStatsJsonReader.get(chest_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(chest_item_id).classes)));
        // Leggings; the attribute ternary looks up registeredArmorStats under this id, not the
        // chestplate's.
        registries.add(new Pair<>(legg_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.LEGGINGS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(legg_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(legg_item_id).armorWeight)
                                .durability(ArmorItem.Type.LEGGINGS.getDurability(5))
                        ,1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(legg_item_id) ? Map.of() : ArmorStatsJsonReader.get(legg_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(legg_item_id).classes)));
        // Boots complete the meteorite silver set; four pairs are appended per call.
        registries.add(new Pair<>(boots_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.BOOTS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(boots_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(boots_item_id).armorWeight)
                                .durability(ArmorItem.Type.BOOTS.getDurability(5))
                        ,1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(boots_item_id) ? Map.of() : ArmorStatsJsonReader.get(boots_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(boots_item_id).classes)));
    }

    /**
     * Queues the four dark iron pieces of one tier. Apart from the id stem, the construction
     * matches the other non-school builders.
     */
    private static void registerDarkIronSet(WitcherEquipmentTiers tier , Holder<ArmorMaterial> materialHolder) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // The ids line up with the keys the dark iron material reads in register, for example
        // prefix + "dark_iron_boots".
        String helmet_item_id = tier.prefix+ "dark_iron_helmet";
        String chest_item_id = tier.prefix+ "dark_iron_chestplate";
        String legg_item_id = tier.prefix+ "dark_iron_leggings";
        String boots_item_id = tier.prefix+ "dark_iron_boots";
        // Helmet: rarity, required level, armor weight and 55 durability, then the fixed ints 1
        // and 0.
        registries.add(new Pair<>(helmet_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.HELMET, new Item.Properties().rarity(tier.getRarity()).component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(helmet_item_id).reqLvl).component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(helmet_item_id).armorWeight).durability(ArmorItem.Type.HELMET.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(helmet_item_id) ? Map.of() : ArmorStatsJsonReader.get(helmet_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(helmet_item_id).classes)));
        // Chestplate with 80 durability.
        registries.add(new Pair<>(chest_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.CHESTPLATE, new Item.Properties().rarity(tier.getRarity()).component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(chest_item_id).reqLvl).component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(chest_item_id).armorWeight).durability(ArmorItem.Type.CHESTPLATE.getDurability(5)),1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(chest_item_id) ? Map.of() : ArmorStatsJsonReader.get(chest_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(chest_item_id).classes)));
        // Leggings with 75 durability.
        registries.add(new Pair<>(legg_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.LEGGINGS, new Item.Properties().rarity(tier.getRarity()).component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(legg_item_id).reqLvl).component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(legg_item_id).armorWeight).durability(ArmorItem.Type.LEGGINGS.getDurability(5))
                        ,1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(legg_item_id) ? Map.of() : ArmorStatsJsonReader.get(legg_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(legg_item_id).classes)));
        // Boots with 65 durability; the dark iron set adds four entries to registries per tier.
        registries.add(new Pair<>(boots_item_id,
                new WitcherArmor(materialHolder, tier , ArmorItem.Type.BOOTS, new Item.Properties().rarity(tier.getRarity()).component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(boots_item_id).reqLvl).component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(boots_item_id).armorWeight).durability(ArmorItem.Type.BOOTS.getDurability(5))
                        ,1,0,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(boots_item_id) ? Map.of() : ArmorStatsJsonReader.get(boots_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(boots_item_id).classes)));
    }

    /**
     * Queues the four pieces of one school and tier. Each piece is an instance of the class that
     * school.getArmorClass() returns, created through reflection. That class needs a declared
     * constructor taking exactly (Holder, WitcherEquipmentTiers, ArmorItem.Type, Item.Properties,
     * int, int, Map, List). If it is missing, NoSuchMethodException is thrown. If the constructor
     * is inaccessible, IllegalAccessException follows; if the class is abstract,
     * InstantiationException; if the constructor itself throws, InvocationTargetException.
     */
    private static void registerSchoolSet(WitcherSchools schools, WitcherEquipmentTiers tier , Holder<ArmorMaterial> materialHolder) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // The school's enum constant name is lower-cased with the default locale and placed
        // between the tier prefix and the slot suffix. register builds its material id and stats
        // keys the same way, so both sides read the same entries.
        String helmet_item_id = tier.prefix+ schools.name().toLowerCase() + "_helmet";
        String chest_item_id = tier.prefix+ schools.name().toLowerCase() + "_chestplate";
        String legg_item_id = tier.prefix+ schools.name().toLowerCase() + "_leggings";
        String boots_item_id = tier.prefix+ schools.name().toLowerCase() + "_boots";
        // Unlike the other sets, every school piece also gets an ITEM_GLYPHS component holding an
        // empty glyph collection sized by the stats' glyphCount. The same glyphCount is passed as
        // the constructor's second int, where the other sets pass 0.
        registries.add(new Pair<>(helmet_item_id,
                schools.getArmorClass().getDeclaredConstructor(Holder.class , WitcherEquipmentTiers.class , ArmorItem.Type.class , Item.Properties.class,int.class,int.class,Map.class, List.class).newInstance(materialHolder, tier , ArmorItem.Type.HELMET, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_GLYPHS, new ItemGlyphs.Mutable().createEmptyOfCount(ArmorStatsJsonReader.get(helmet_item_id).glyphCount).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(helmet_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(helmet_item_id).armorWeight)
                                .durability(ArmorItem.Type.HELMET.getDurability(5)),1,ArmorStatsJsonReader.get(helmet_item_id).glyphCount,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(helmet_item_id) ? Map.of() : ArmorStatsJsonReader.get(helmet_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(helmet_item_id).classes)));
        // Chestplate: the constructor is looked up again for each piece, so any of the four calls
        // can raise the reflective exceptions.
        registries.add(new Pair<>(chest_item_id,
                schools.getArmorClass().getDeclaredConstructor(Holder.class , WitcherEquipmentTiers.class , ArmorItem.Type.class , Item.Properties.class,int.class,int.class,Map.class, List.class).newInstance(materialHolder, tier , ArmorItem.Type.CHESTPLATE, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_GLYPHS, new ItemGlyphs.Mutable().createEmptyOfCount(ArmorStatsJsonReader.get(chest_item_id).glyphCount).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(chest_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(chest_item_id).armorWeight)
                                .durability(ArmorItem.Type.CHESTPLATE.getDurability(5)),1,ArmorStatsJsonReader.get(chest_item_id).glyphCount,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(chest_item_id) ? Map.of() : ArmorStatsJsonReader.get(chest_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(chest_item_id).classes)));
        // Leggings, with glyphs, level, weight and attributes all taken from this piece's own
        // stats id.
        registries.add(new Pair<>(legg_item_id,
                schools.getArmorClass().getDeclaredConstructor(Holder.class , WitcherEquipmentTiers.class , ArmorItem.Type.class , Item.Properties.class,int.class,int.class,Map.class, List.class).newInstance(materialHolder, tier , ArmorItem.Type.LEGGINGS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_GLYPHS, new ItemGlyphs.Mutable().createEmptyOfCount(ArmorStatsJsonReader.get(legg_item_id).glyphCount).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(legg_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(legg_item_id).armorWeight)
                                .durability(ArmorItem.Type.LEGGINGS.getDurability(5))
                        ,1,ArmorStatsJsonReader.get(legg_item_id).glyphCount,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(legg_item_id) ? Map.of() : ArmorStatsJsonReader.get(legg_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(legg_item_id).classes)));
        // Boots; a school set thus contributes four pairs per tier, like the other sets.
        registries.add(new Pair<>(boots_item_id,
                schools.getArmorClass().getDeclaredConstructor(Holder.class , WitcherEquipmentTiers.class , ArmorItem.Type.class , Item.Properties.class,int.class,int.class,Map.class, List.class).newInstance(materialHolder, tier , ArmorItem.Type.BOOTS, new Item.Properties()
                                .rarity(tier.getRarity())
                                .component(DataComponentRegistry.ITEM_GLYPHS, new ItemGlyphs.Mutable().createEmptyOfCount(  ArmorStatsJsonReader.get(boots_item_id).glyphCount).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL,ArmorStatsJsonReader.get(boots_item_id).reqLvl)
                                .component(DataComponentRegistry.ARMOR_WEIGHT,ArmorStatsJsonReader.get(boots_item_id).armorWeight)
                                .durability(ArmorItem.Type.BOOTS.getDurability(5))
                        ,1,ArmorStatsJsonReader.get(boots_item_id).glyphCount,
                        !ArmorStatsJsonReader.registeredArmorStats.containsKey(boots_item_id) ? Map.of() : ArmorStatsJsonReader.get(boots_item_id).attributes.stream().collect(Collectors.toMap(attributeStat -> attributeStat.attributeId, attributeStat -> attributeStat.attributeModifier)),ArmorStatsJsonReader.get(boots_item_id).classes)));
    }

    /**
     * Runs once for each registry that fires RegisterEvent on the mod bus. Each event.register
     * callback runs only when the event is for its registry key, so a single method covers both
     * armor materials and items.
     */
    @SubscribeEvent
    public static void register(RegisterEvent event){
        // Registers every armor material and, right after each one, queues that material's items.
        // Items are queued here rather than in the item callback because they need the material
        // holder that only exists after registration.
        event.register(Registries.ARMOR_MATERIAL,(registry)->{
            // Schools form the outer loop and tiers the inner one, so the school sets are queued
            // first, grouped by school.
            for (WitcherSchools school : WitcherSchools.values()) {
                for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                    // piece is both the material's registry path and the stem of the four stats
                    // keys read below, for example prefix + school + "_boots".
                    String piece = tier.prefix + school.name().toLowerCase();
                    // Registers under witcherworld:<prefix><school>. After the defense map, the
                    // ArmorMaterial arguments are enchantability 15, the generic equip sound, and
                    // a repair ingredient supplier that yields an empty ingredient. Then come the
                    // texture layers, and finally toughness and knockback resistance.
                    registry.register(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + school.name().toLowerCase()),
                    new ArmorMaterial(
                            Util.make(new EnumMap<>(ArmorItem.Type.class), (map) -> {
                                // Util.make fills the new EnumMap and returns it. An EnumMap
                                // orders its keys by enum ordinal, so the order of these puts does
                                // not matter.
                                map.put(ArmorItem.Type.BOOTS, ArmorStatsJsonReader.get(piece + "_boots").Armor);
                                map.put(ArmorItem.Type.LEGGINGS, ArmorStatsJsonReader.get(piece + "_leggings").Armor);
                                map.put(ArmorItem.Type.CHESTPLATE, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                map.put(ArmorItem.Type.HELMET, ArmorStatsJsonReader.get(piece + "_helmet").Armor);
                                // The BODY slot reuses the chestplate's armor value instead of
                                // reading a stats key of its own.
                                map.put(ArmorItem.Type.BODY, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                            }),
                            15,
                            SoundEvents.ARMOR_EQUIP_GENERIC,
                            Ingredient::of,
                            List.of(
                                    new ArmorMaterial.Layer(
                                            ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + school.name().toLowerCase())
                                    ),
                                    new ArmorMaterial.Layer(
                                            ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + school.name().toLowerCase()),
                                            "_overlay", true
                                    )
                            ),
                            ArmorStatsJsonReader.get(piece + "_chestplate").ArmorToughness,
                            ArmorStatsJsonReader.get(piece + "_chestplate").KnockbackResistance
                    )
            );


                    // Reads back the holder of the material just registered under the same id; the
                    // Optional is empty if the registry has no entry for it.
                    Optional<Holder.Reference<ArmorMaterial>> armorMaterialsOptional = BuiltInRegistries.ARMOR_MATERIAL.getHolder(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + school.name().toLowerCase()));
                    try {
                        // Passes the material on as a plain Holder via getDelegate. If the lookup
                        // came back empty, vanilla leather's holder is used instead, and the
                        // pieces are then built on leather's material.
                        registerSchoolSet(school, tier, armorMaterialsOptional.map(IHolderExtension::getDelegate).orElse(ArmorMaterials.LEATHER));
                    } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                             IllegalAccessException e) {
                        // Rethrows any reflective failure unchecked, with the original as its
                        // cause. This ends the callback and leaves every later set unqueued.
                        throw new RuntimeException(e);
                    }
                }
            }



            // Dark iron material and items, one pass per tier.
            for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                // piece matches the ids registerDarkIronSet builds, so material and items read the
                // same stats entries.
                String piece = tier.prefix + "dark_iron";
                // Registered under witcherworld:<prefix>dark_iron. Both texture layers use
                // dark_iron_armor whatever the tier, so all tiers share one texture; the second
                // layer repeats it with an empty suffix and is marked dyeable.
                registry.register(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "dark_iron"),
                        new ArmorMaterial(
                                Util.make(new EnumMap<>(ArmorItem.Type.class), (map) -> {
                                    // Each slot's defense value is taken from that slot piece's
                                    // own stats entry.
                                    map.put(ArmorItem.Type.BOOTS, ArmorStatsJsonReader.get(piece + "_boots").Armor);
                                    map.put(ArmorItem.Type.LEGGINGS, ArmorStatsJsonReader.get(piece + "_leggings").Armor);
                                    map.put(ArmorItem.Type.CHESTPLATE, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                    map.put(ArmorItem.Type.HELMET, ArmorStatsJsonReader.get(piece + "_helmet").Armor);
                                    // BODY copies the chestplate value here as well.
                                    map.put(ArmorItem.Type.BODY, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                }),
                                15,
                                SoundEvents.ARMOR_EQUIP_GENERIC,
                                Ingredient::of,
                                List.of(
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "dark_iron_armor")
                                        ),
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "dark_iron_armor"),
                                                "", true
                                        )
                                ),
                                ArmorStatsJsonReader.get(piece + "_chestplate").ArmorToughness,
                                ArmorStatsJsonReader.get(piece + "_chestplate").KnockbackResistance
                        )
                );


                // Holder lookup for the dark iron material of this tier.
                Optional<Holder.Reference<ArmorMaterial>> armorMaterialsOptional = BuiltInRegistries.ARMOR_MATERIAL.getHolder(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "dark_iron"));
                try {
                    // Falls back to leather's holder, just as the school sets do.
                    registerDarkIronSet(tier, armorMaterialsOptional.map(IHolderExtension::getDelegate).orElse(ArmorMaterials.LEATHER));
                } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                         IllegalAccessException e) {
                    // A reflective failure from the dark iron builder stops the rest of the
                    // callback.
                    throw new RuntimeException(e);
                }
            }


            // Meteorite silver material and items, one pass per tier, queued after all dark iron
            // tiers.
            for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                // The stats keys read below are piece plus "_boots", "_leggings", "_chestplate"
                // and "_helmet".
                String piece = tier.prefix + "meteorite_silver";
                // Registered under witcherworld:<prefix>meteorite_silver; every tier uses the
                // meteorite_silver_armor texture for both layers.
                registry.register(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "meteorite_silver"),
                        new ArmorMaterial(
                                Util.make(new EnumMap<>(ArmorItem.Type.class), (map) -> {
                                    // Boots defense comes from this tier's boots entry.
                                    map.put(ArmorItem.Type.BOOTS, ArmorStatsJsonReader.get(piece + "_boots").Armor);
                                    map.put(ArmorItem.Type.LEGGINGS, ArmorStatsJsonReader.get(piece + "_leggings").Armor);
                                    map.put(ArmorItem.Type.CHESTPLATE, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                    map.put(ArmorItem.Type.HELMET, ArmorStatsJsonReader.get(piece + "_helmet").Armor);
                                    // BODY defense duplicates the chestplate's.
                                    map.put(ArmorItem.Type.BODY, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                }),
                                15,
                                SoundEvents.ARMOR_EQUIP_GENERIC,
                                Ingredient::of,
                                List.of(
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "meteorite_silver_armor")
                                        ),
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "meteorite_silver_armor"),
                                                "", true
                                        )
                                ),
                                ArmorStatsJsonReader.get(piece + "_chestplate").ArmorToughness,
                                ArmorStatsJsonReader.get(piece + "_chestplate").KnockbackResistance
                        )
                );


                // Lookup by the same id just registered.
                Optional<Holder.Reference<ArmorMaterial>> armorMaterialsOptional = BuiltInRegistries.ARMOR_MATERIAL.getHolder(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "meteorite_silver"));
                try {
                    // Leather is used if the lookup finds nothing.
                    registerMeteoriteSilverSet(tier, armorMaterialsOptional.map(IHolderExtension::getDelegate).orElse(ArmorMaterials.LEATHER));
                } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                         IllegalAccessException e) {
                    // Failures propagate and abort the remaining dimeritium and tunic sets.
                    throw new RuntimeException(e);
                }
            }

            // Dimeritium material and items, one pass per tier.
            for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                // piece matches the prefix + "dimeritium" stem used by registerDimeritiumSet.
                String piece = tier.prefix + "dimeritium";
                // Registered under witcherworld:<prefix>dimeritium, with the shared
                // dimeritium_armor texture on both layers.
                registry.register(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "dimeritium"),
                        new ArmorMaterial(
                                Util.make(new EnumMap<>(ArmorItem.Type.class), (map) -> {
                                    // Defense values per slot come from each piece's stats, while
                                    // toughness and knockback resistance come from the chestplate
                                    // alone.
                                    map.put(ArmorItem.Type.BOOTS, ArmorStatsJsonReader.get(piece + "_boots").Armor);
                                    map.put(ArmorItem.Type.LEGGINGS, ArmorStatsJsonReader.get(piece + "_leggings").Armor);
                                    map.put(ArmorItem.Type.CHESTPLATE, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                    map.put(ArmorItem.Type.HELMET, ArmorStatsJsonReader.get(piece + "_helmet").Armor);
                                    // BODY copies the chestplate value.
                                    map.put(ArmorItem.Type.BODY, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                }),
                                15,
                                SoundEvents.ARMOR_EQUIP_GENERIC,
                                Ingredient::of,
                                List.of(
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "dimeritium_armor")
                                        ),
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "dimeritium_armor"),
                                                "", true
                                        )
                                ),
                                ArmorStatsJsonReader.get(piece + "_chestplate").ArmorToughness,
                                ArmorStatsJsonReader.get(piece + "_chestplate").KnockbackResistance
                        )
                );


                // Holder lookup for this tier's dimeritium material.
                Optional<Holder.Reference<ArmorMaterial>> armorMaterialsOptional = BuiltInRegistries.ARMOR_MATERIAL.getHolder(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "dimeritium"));
                try {
                    // Leather is used if the lookup is empty.
                    registerDimeritiumSet(tier, armorMaterialsOptional.map(IHolderExtension::getDelegate).orElse(ArmorMaterials.LEATHER));
                } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                         IllegalAccessException e) {
                    // Failures abort the tunic sets that follow.
                    throw new RuntimeException(e);
                }
            }

            // Tunic material and items, queued last, one pass per tier.
            for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                // piece is prefix + "tunic", so the keys read below match registerTunicSet's ids.
                String piece = tier.prefix + "tunic";
                // Registered under witcherworld:<prefix>tunic, with the shared tunic_armor texture
                // on both layers.
                registry.register(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "tunic"),
                        new ArmorMaterial(
                                Util.make(new EnumMap<>(ArmorItem.Type.class), (map) -> {
                                    // Boots, leggings and chestplate use the usual suffixes.
                                    map.put(ArmorItem.Type.BOOTS, ArmorStatsJsonReader.get(piece + "_boots").Armor);
                                    map.put(ArmorItem.Type.LEGGINGS, ArmorStatsJsonReader.get(piece + "_leggings").Armor);
                                    map.put(ArmorItem.Type.CHESTPLATE, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                    // The HELMET slot reads the "_hood" entry, because the tunic
                                    // head piece is registered as a hood.
                                    map.put(ArmorItem.Type.HELMET, ArmorStatsJsonReader.get(piece + "_hood").Armor);
                                    // BODY copies the chestplate value.
                                    map.put(ArmorItem.Type.BODY, ArmorStatsJsonReader.get(piece + "_chestplate").Armor);
                                }),
                                15,
                                SoundEvents.ARMOR_EQUIP_GENERIC,
                                Ingredient::of,
                                List.of(
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "tunic_armor")
                                        ),
                                        new ArmorMaterial.Layer(
                                                ResourceLocation.fromNamespaceAndPath("witcherworld", "tunic_armor"),
                                                "", true
                                        )
                                ),
                                ArmorStatsJsonReader.get(piece + "_chestplate").ArmorToughness,
                                ArmorStatsJsonReader.get(piece + "_chestplate").KnockbackResistance
                        )
                );


                // Holder lookup for this tier's tunic material.
                Optional<Holder.Reference<ArmorMaterial>> armorMaterialsOptional = BuiltInRegistries.ARMOR_MATERIAL.getHolder(ResourceLocation.fromNamespaceAndPath("witcherworld", tier.prefix + "tunic"));
                try {
                    // Leather is used if the lookup finds nothing.
                    registerTunicSet(tier, armorMaterialsOptional.map(IHolderExtension::getDelegate).orElse(ArmorMaterials.LEATHER));
                } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                         IllegalAccessException e) {
                    // A failure here ends the material callback after everything before it has
                    // been queued.
                    throw new RuntimeException(e);
                }
            }
        });

            // Registers every item queued by the material callback. It relies on that callback
            // having already run; if the list were still empty, no armor items would be
            // registered.
            event.register(Registries.ITEM,(registry)->{
                for (var pair : registries) {
                    // The queued id becomes the path under the witcherworld namespace, so registry
                    // names equal the stats keys.
                    ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("witcherworld", pair.a);
                    registry.register(resourceLocation, pair.b);
                    // Reads the item back from the item registry and records it in armorItems. On
                    // a miss, the defaulted item registry returns its default entry, air.
                    armorItems.add(BuiltInRegistries.ITEM.get(resourceLocation));
                }
            });
    }



}
