/*
 * Builds every weapon item from stats held by WeaponsStatsJsonReader and puts them into the item
 * registry during the mod-bus RegisterEvent. Each private register helper constructs items and
 * appends (id, item) pairs to a shared list. register calls the helpers in a fixed order, then
 * registers every pair under the witcherworld namespace and records the resulting items in
 * weaponItems. Every helper reads WeaponsStatsJsonReader while it builds items, so that data is
 * needed when the item registry event fires. Sword classes come from WitcherSchools and are
 * created by reflection, while daggers, hammers and battle axes use their item classes directly.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.common.item.sword.WitcherSwordTier;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.common.item.weapons.battleaxe.BattleAxeItem;
import com.pelvitix.witcherworld.common.item.weapons.dagger.DaggerItem;
import com.pelvitix.witcherworld.common.item.weapons.hammer.HammerItem;
import com.pelvitix.witcherworld.core.WitcherSchools;
import com.pelvitix.witcherworld.core.data.WeaponsStatsJsonReader;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.antlr.v4.runtime.misc.Pair;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD)
public class WeaponRegistry {

    /**
     * Pending (id, item) pairs filled by the register helpers. Nothing reaches the game registry
     * until the final loop in register walks this list.
     */
    private static List<Pair<String, Item>> registries = new ArrayList<>();
    /**
     * Every weapon item registered by this class, kept in registration order. It stays empty until
     * the item RegisterEvent has been handled.
     */
    public static final Set<Item> weaponItems = new LinkedHashSet<>();

    /**
     * Has no body, so calling it only forces this class to load and its static fields to
     * initialise.
     */
    public static void bootstrap() {}

    /**
     * Builds one dagger per WitcherEquipmentTiers constant, with the id formed as tier prefix +
     * "dagger". No separator is added, so any underscore has to come from the prefix. Rarity
     * follows the tier, while runes, required level, damage, attack speed and classes come from
     * that id's stats entry.
     */
    private static void registerDagger() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        for(WitcherEquipmentTiers witcherEquipmentTiers : WitcherEquipmentTiers.values()) {
            String dagger_item_id = witcherEquipmentTiers.prefix + "dagger";
            // Attribute map keyed by attribute id. It is empty when the id has no stats entry, and
            // otherwise holds one entry per listed attribute. Collectors.toMap throws
            // IllegalStateException if two listed attributes share an id, and that exception
            // escapes the registration consumer.
            Map<ResourceLocation, AttributeModifier> dagger_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(dagger_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(dagger_item_id).attributes.stream().collect(Collectors.toMap(
                    item -> item.attributeId,
                    attributeStat -> attributeStat.attributeModifier
            ));
            // Only the attribute map is guarded: every WeaponsStatsJsonReader.get call below runs
            // whether or not the id has stats.
            registries.add(new Pair<>(dagger_item_id, new DaggerItem(new WitcherSwordTier(dagger_item_id, null), new Item.Properties()
                    .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(dagger_item_id).runes).toImmutable())
                    .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(dagger_item_id).reqLvl)
                    .rarity(witcherEquipmentTiers.getRarity())
                    .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(dagger_item_id, null), WeaponsStatsJsonReader.get(dagger_item_id).Dmg, WeaponsStatsJsonReader.get(dagger_item_id).AtcSpd, dagger_att))
            ,WeaponsStatsJsonReader.get(dagger_item_id).runes, WeaponsStatsJsonReader.get(dagger_item_id).reqLvl,dagger_att,WeaponsStatsJsonReader.get(dagger_item_id).classes)));
        }

    }
    /**
     * One hammer per tier, id prefix + "hammer". It is built the same way as the dagger.
     */
    private static void registerHammer() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        for(WitcherEquipmentTiers witcherEquipmentTiers : WitcherEquipmentTiers.values()) {
            String hammer_item_id = witcherEquipmentTiers.prefix + "hammer";
            Map<ResourceLocation, AttributeModifier> hammer_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(hammer_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(hammer_item_id).attributes.stream().collect(Collectors.toMap(
                    item -> item.attributeId,
                    attributeStat -> attributeStat.attributeModifier
            ));
            // The tier object handed to the item and the one handed to createWitcherAttributes are
            // separate WitcherSwordTier instances built from the same id.
            registries.add(new Pair<>(hammer_item_id, new HammerItem(new WitcherSwordTier(hammer_item_id, null), new Item.Properties()
                    .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(hammer_item_id).runes).toImmutable())
                    .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(hammer_item_id).reqLvl)
                    .rarity(witcherEquipmentTiers.getRarity())
                    .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(hammer_item_id, null), WeaponsStatsJsonReader.get(hammer_item_id).Dmg, WeaponsStatsJsonReader.get(hammer_item_id).AtcSpd, hammer_att))
            ,WeaponsStatsJsonReader.get(hammer_item_id).runes, WeaponsStatsJsonReader.get(hammer_item_id).reqLvl,hammer_att,WeaponsStatsJsonReader.get(hammer_item_id).classes)));
        }
    }

    /**
     * One battle axe per tier, id prefix + "battle_axe". It is built the same way as the dagger
     * and hammer.
     */
    private static void registerBattleAxe() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        for(WitcherEquipmentTiers witcherEquipmentTiers : WitcherEquipmentTiers.values()) {
            String axe_item_id = witcherEquipmentTiers.prefix + "battle_axe";
            Map<ResourceLocation, AttributeModifier> axe_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(axe_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(axe_item_id).attributes.stream().collect(Collectors.toMap(
                    item -> item.attributeId,
                    attributeStat -> attributeStat.attributeModifier
            ));
            registries.add(new Pair<>(axe_item_id, new BattleAxeItem(new WitcherSwordTier(axe_item_id, null), new Item.Properties()
                    .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(axe_item_id).runes).toImmutable())
                    .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(axe_item_id).reqLvl)
                    .rarity(witcherEquipmentTiers.getRarity())
                    .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(axe_item_id, null), WeaponsStatsJsonReader.get(axe_item_id).Dmg, WeaponsStatsJsonReader.get(axe_item_id).AtcSpd, axe_att))
            ,WeaponsStatsJsonReader.get(axe_item_id).runes, WeaponsStatsJsonReader.get(axe_item_id).reqLvl,axe_att,WeaponsStatsJsonReader.get(axe_item_id).classes)));
        }

    }

    /**
     * Builds the three fixed-id rusty weapons (dagger, battle axe and hammer) outside the tier
     * loop. Each is forced to Rarity.COMMON instead of a tier rarity, and otherwise follows the
     * same stats-driven build as the tiered versions.
     */
    private static void registerRusty() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        String dagger_item_id = "rusty_dagger";
        String axe_item_id = "rusty_battle_axe";
        String hammer_item_id = "rusty_hammer";
        Map<ResourceLocation, AttributeModifier> dagger_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(dagger_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(dagger_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        // The item class and attribute handling match registerDagger. Only the id and the fixed
        // rarity differ.
        registries.add(new Pair<>(dagger_item_id, new DaggerItem(new WitcherSwordTier(dagger_item_id, null), new Item.Properties()
                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(dagger_item_id).runes).toImmutable())
                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(dagger_item_id).reqLvl)
                .rarity(Rarity.COMMON)
                .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(dagger_item_id, null), WeaponsStatsJsonReader.get(dagger_item_id).Dmg, WeaponsStatsJsonReader.get(dagger_item_id).AtcSpd, dagger_att))
        , WeaponsStatsJsonReader.get(dagger_item_id).runes, WeaponsStatsJsonReader.get(dagger_item_id).reqLvl,dagger_att, WeaponsStatsJsonReader.get(dagger_item_id).classes)));

        Map<ResourceLocation, AttributeModifier> axe_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(axe_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(axe_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        registries.add(new Pair<>(axe_item_id, new BattleAxeItem(new WitcherSwordTier(axe_item_id, null), new Item.Properties()
                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(axe_item_id).runes).toImmutable())
                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(axe_item_id).reqLvl)
                .rarity(Rarity.COMMON)
                .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(axe_item_id, null), WeaponsStatsJsonReader.get(axe_item_id).Dmg, WeaponsStatsJsonReader.get(axe_item_id).AtcSpd, axe_att))
        , WeaponsStatsJsonReader.get(axe_item_id).runes, WeaponsStatsJsonReader.get(axe_item_id).reqLvl,axe_att, WeaponsStatsJsonReader.get(axe_item_id).classes)));

        Map<ResourceLocation, AttributeModifier> hammer_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(hammer_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(hammer_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        registries.add(new Pair<>(hammer_item_id, new HammerItem(new WitcherSwordTier(hammer_item_id, null), new Item.Properties()
                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(hammer_item_id).runes).toImmutable())
                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(hammer_item_id).reqLvl)
                .rarity(Rarity.COMMON)
                .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(hammer_item_id, null), WeaponsStatsJsonReader.get(hammer_item_id).Dmg, WeaponsStatsJsonReader.get(hammer_item_id).AtcSpd, hammer_att))
        , WeaponsStatsJsonReader.get(hammer_item_id).runes, WeaponsStatsJsonReader.get(hammer_item_id).reqLvl, hammer_att, WeaponsStatsJsonReader.get(hammer_item_id).classes)));
    }
    /**
     * Builds the two rusty swords by reflecting on the WOLF school's silver and steel weapon
     * classes. Their item types therefore match WOLF swords, while their ids, stats and COMMON
     * rarity are their own.
     */
    private static void registerWitcherRusty() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        String silver_item_id = "rusty_silver_sword";
        String steel_item_id = "rusty_steel_sword";

        Map<ResourceLocation, AttributeModifier> silver_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(silver_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(silver_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        // getDeclaredConstructor needs a constructor declared on that exact class with parameters
        // (Tier, Item.Properties, int, int, Map, List). The ints receive runes and reqLvl, the Map
        // receives the attribute map and the List receives the stats' classes. A missing signature
        // raises NoSuchMethodException, and an inaccessible constructor makes newInstance throw
        // IllegalAccessException. An exception thrown inside the constructor arrives wrapped in
        // InvocationTargetException.
        registries.add(new Pair<>(silver_item_id,
                (Item) WitcherSchools.WOLF.getSilverWeaponClass().getDeclaredConstructor(Tier.class, Item.Properties.class, int.class, int.class, Map.class,List.class)
                        .newInstance(new WitcherSwordTier(silver_item_id, null), new Item.Properties()
                                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(silver_item_id).runes).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(silver_item_id).reqLvl)
                                .rarity(Rarity.COMMON)
                                .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(silver_item_id, null), WeaponsStatsJsonReader.get(silver_item_id).Dmg, WeaponsStatsJsonReader.get(silver_item_id).AtcSpd, silver_att))
                        , WeaponsStatsJsonReader.get(silver_item_id).runes, WeaponsStatsJsonReader.get(silver_item_id).reqLvl,silver_att, WeaponsStatsJsonReader.get(silver_item_id).classes)));

        Map<ResourceLocation, AttributeModifier> steel_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(steel_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(steel_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        // The steel sword repeats the silver build, using getSteelWeaponClass and its own id's
        // stats.
        registries.add(new Pair<>(steel_item_id,
                (Item) WitcherSchools.WOLF.getSteelWeaponClass().getDeclaredConstructor(Tier.class, Item.Properties.class, int.class, int.class, Map.class,List.class)
                        .newInstance(new WitcherSwordTier(steel_item_id, null), new Item.Properties()
                                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(steel_item_id).runes).toImmutable())
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(steel_item_id).reqLvl)
                                .rarity(Rarity.COMMON)
                                .attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(steel_item_id, null), WeaponsStatsJsonReader.get(steel_item_id).Dmg, WeaponsStatsJsonReader.get(steel_item_id).AtcSpd, steel_att))
                        , WeaponsStatsJsonReader.get(steel_item_id).runes, WeaponsStatsJsonReader.get(steel_item_id).reqLvl,steel_att, WeaponsStatsJsonReader.get(steel_item_id).classes)));
    }

    /**
     * Builds the silver and steel sword for one school and tier. Each is created reflectively from
     * the school's weapon classes and given the tier's rarity. register calls it once for every
     * school and tier pair.
     */
    private static void registerSchoolSet(WitcherSchools school, WitcherEquipmentTiers tier) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        // For WOLF, name() gives WOLF, which is lowercased to wolf, so the id is tier.prefix +
        // "wolf_silver_sword". The steel id differs only in its suffix. Lowercasing matters
        // because registry paths reject upper-case letters.
        String silver_item_id = tier.prefix + school.name().toLowerCase() + "_silver_sword";
        String steel_item_id = tier.prefix + school.name().toLowerCase() + "_steel_sword";

        Map<ResourceLocation, AttributeModifier> silver_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(silver_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(silver_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        // The constructor lookup follows the same signature and exception rules described for the
        // rusty swords.
        registries.add(new Pair<>(silver_item_id,
                (Item) school.getSilverWeaponClass().getDeclaredConstructor(Tier.class, Item.Properties.class, int.class, int.class, Map.class, List.class)
                        .newInstance(new WitcherSwordTier(silver_item_id, null), new Item.Properties()
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(silver_item_id).reqLvl)
                                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(silver_item_id).runes).toImmutable())
                                .rarity(tier.getRarity()).attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(silver_item_id, null),
                                        WeaponsStatsJsonReader.get(silver_item_id).Dmg, WeaponsStatsJsonReader.get(silver_item_id).AtcSpd,silver_att))
                        , WeaponsStatsJsonReader.get(silver_item_id).runes, WeaponsStatsJsonReader.get(silver_item_id).reqLvl,silver_att, WeaponsStatsJsonReader.get(silver_item_id).classes)));

        Map<ResourceLocation, AttributeModifier> steel_att = (!WeaponsStatsJsonReader.registeredWeaponStats.containsKey(steel_item_id)) ? Map.of() :WeaponsStatsJsonReader.get(steel_item_id).attributes.stream().collect(Collectors.toMap(
                item -> item.attributeId,
                attributeStat -> attributeStat.attributeModifier
        ));
        registries.add(new Pair<>(steel_item_id,
                (Item) school.getSteelWeaponClass().getDeclaredConstructor(Tier.class, Item.Properties.class, int.class, int.class, Map.class, List.class)
                        .newInstance(new WitcherSwordTier(steel_item_id, null), new Item.Properties()
                                .component(DataComponentRegistry.ITEM_REQUIRED_LEVEL, WeaponsStatsJsonReader.get(steel_item_id).reqLvl)
                                .component(DataComponentRegistry.ITEM_RUNES, new ItemRunes.Mutable().createEmptyOfCount(WeaponsStatsJsonReader.get(steel_item_id).runes).toImmutable())
                                .rarity(tier.getRarity()).attributes(WitcherWeapon.createWitcherAttributes(new WitcherSwordTier(steel_item_id, null),
                                        WeaponsStatsJsonReader.get(steel_item_id).Dmg, WeaponsStatsJsonReader.get(steel_item_id).AtcSpd,steel_att))
                        , WeaponsStatsJsonReader.get(steel_item_id).runes, WeaponsStatsJsonReader.get(steel_item_id).reqLvl,steel_att, WeaponsStatsJsonReader.get(steel_item_id).classes)));
    }

    /**
     * Runs for every RegisterEvent on the mod bus. event.register(Registries.ITEM, ...) invokes
     * its consumer only when the event is for the item registry, so weapons are built and
     * registered just then.
     */
    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(Registries.ITEM, helper -> {

            // School swords come first, with schools in the outer loop and tiers in the inner
            // loop, so all tiers of one school are added before the next school. This order
            // carries through to registration and to weaponItems.
            for (WitcherSchools school : WitcherSchools.values()) {
                for (WitcherEquipmentTiers tier : WitcherEquipmentTiers.values()) {
                    try {
                        registerSchoolSet(school, tier);
                    } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                             IllegalAccessException e) {
                        // Reflection failures are rethrown unchecked because the consumer cannot
                        // throw checked exceptions. The first failure stops everything before the
                        // registration loop, so no pair from this run is registered.
                        throw new RuntimeException(e);
                    }
                }
            }
            // Tiered hammers, battle axes and daggers follow, in that order. A failure in one
            // helper skips the later helpers in this block.
            try {
                registerHammer();
                registerBattleAxe();
                registerDagger();
            } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            // The rusty swords, and then the rusty dagger, battle axe and hammer, are added last,
            // after every tiered weapon.
            try {
                registerWitcherRusty();
                registerRusty();
            } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }

            // Registers the collected pairs in list order. Each id becomes the path under the
            // witcherworld namespace, for example witcherworld:rusty_dagger.
            for(Pair<String, Item> pair : registries){
                // fromNamespaceAndPath throws if the path holds characters a resource location
                // does not allow, so every built id must already be lowercase and valid.
                ResourceLocation resourceLocation = ResourceLocation.fromNamespaceAndPath("witcherworld", pair.a);
                helper.register(resourceLocation, pair.b);
                // weaponItems receives whatever the item registry returns for the same location.
                // The LinkedHashSet keeps insertion order and ignores an item that is already
                // present.
                weaponItems.add(BuiltInRegistries.ITEM.get(resourceLocation));
            }
        });
    }
}
