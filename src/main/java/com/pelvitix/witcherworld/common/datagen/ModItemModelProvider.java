/*
 * Generates item model JSON for the mod's items during data generation. registerModels walks the
 * armor and weapon lists, scans the whole item registry for ingredient and oil items, then names
 * medallions, bush blocks, bombs, repair kits, mutagens and other items one by one. Each item goes
 * to a helper that picks the parent model and the texture path. Several helpers strip tier
 * prefixes from the registry path so that upgraded variants reuse the base item's texture. The oil
 * helpers work as a pair: oilItemFull writes the filled model that oilItem's override points at.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.common.item.OilItem;
import com.pelvitix.witcherworld.common.item.ingredient.AbstractIngredientItem;
import com.pelvitix.witcherworld.common.item.sword.witcher.SilverSword;
import com.pelvitix.witcherworld.common.item.sword.witcher.SteelSword;
import com.pelvitix.witcherworld.core.registry.ArmorRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.WeaponRegistry;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.BushBlock;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModItemModelProvider extends ItemModelProvider
{
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper)
    {
        // The mod id passed here is the namespace every generated model file is written under.
        super(output, "witcherworld", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Armor and weapon items come from registry lists, but ingredients and oils are found by
        // type, so new subclasses get models without being named here.
        for (Item i : ArmorRegistry.armorItems) {
            witcherArmorItem(i);
        }
        for (Item i : WeaponRegistry.weaponItems) {
            // SilverSword is tested before SteelSword, and anything matching neither gets a flat
            // handheld model.
            if (i instanceof SilverSword) {
                silverSwordItem(i);
            } else if (i instanceof SteelSword) {
                steelSwordItem(i);
            } else {
                simpleSwordItem(i);
            }
        }

        for (Item i : BuiltInRegistries.ITEM.stream().toList()) {
            if (i instanceof AbstractIngredientItem) {
                basicItem(i);
            }
        }

        for (Item i : BuiltInRegistries.ITEM.stream().toList()) {
            if (i instanceof OilItem) {
                // Both calls are needed, because oilItem's count override refers to the "_full"
                // model that oilItemFull creates.
                oilItemFull(i);
                oilItem(i);
            }
        }

        basicItem(ItemRegistry.GRIFFIN_MEDALLION.get());
        basicItem(ItemRegistry.WOLF_MEDALLION.get());
        basicItem(ItemRegistry.FELINE_MEDALLION.get());
        basicItem(ItemRegistry.BEAR_MEDALLION.get());

        bushItem(BlockRegistry.WOLFSBANE);
        bushItem(BlockRegistry.WHITE_MYRTEL);
        bushItem(BlockRegistry.RANOGRIN);
        bushItem(BlockRegistry.BLOWBALL);
        bushItem(BlockRegistry.GINATIA);
        bushItem(BlockRegistry.ARENARIA);
        bushItem(BlockRegistry.CELANDINE);
        bushItem(BlockRegistry.BALISSE);

        simpleItem(ItemRegistry.BASIC_MOON_DUST_BOMB.get());
        simpleItem(ItemRegistry.BASIC_DEVILS_PUFFBALL.get());

        simpleItem(ItemRegistry.REPAIR_KIT.get());
        simpleItem(ItemRegistry.ENHANCED_REPAIR_KIT.get());
        simpleItem(ItemRegistry.SUPERIOR_REPAIR_KIT.get());

        simpleItem(ItemRegistry.LESSER_RED_MUTAGEN.get());
        simpleItem(ItemRegistry.LESSER_GREEN_MUTAGEN.get());
        simpleItem(ItemRegistry.LESSER_BLUE_MUTAGEN.get());
        simpleItem(ItemRegistry.RED_MUTAGEN.get());
        simpleItem(ItemRegistry.GREEN_MUTAGEN.get());
        simpleItem(ItemRegistry.BLUE_MUTAGEN.get());
        simpleItem(ItemRegistry.GREATER_RED_MUTAGEN.get());
        simpleItem(ItemRegistry.GREATER_GREEN_MUTAGEN.get());
        simpleItem(ItemRegistry.GREATER_BLUE_MUTAGEN.get());

        simpleItem(ItemRegistry.DECOCTIONS_OF_GRASSES.get());

        simpleItem(ItemRegistry.SORCERER_BOOK.get());

        simpleItem(BlockRegistry.STONE_DRIPSTONE.get().asItem());
        simpleItem(BlockRegistry.DEEPSLATE_DRIPSTONE.get().asItem());
    }

    /**
     * Gives a bush block's item a flat icon that uses the block texture at block/<id path>, so no
     * separate item texture is needed.
     */
    private ItemModelBuilder bushItem(DeferredBlock<BushBlock> item)
    {
        // A string parsed without a colon falls into the "minecraft" namespace, which gives the
        // same vanilla generated parent that simpleItem names explicitly.
        return withExistingParent(item.getId().getPath(), ResourceLocation.parse("item/generated"))
                .texture("layer0",
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "block/" + item.getId().getPath()));
    }

    /**
     * Only delegates to the parent implementation, which builds a generated model textured from
     * the item's own id.
     */
    @Override
    public ItemModelBuilder basicItem(Item item) {
        return super.basicItem(item);
    }

    /**
     * Builds a flat item/generated model whose texture path equals the item's registry path under
     * item/.
     */
    private ItemModelBuilder simpleItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0",
                        ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + itemId.getPath()));
    }

    /**
     * Prefixes are checked once each, in the listed order. "superior_x" becomes "x", and
     * "enhanced_superior_x" also becomes "x". "grandmaster_enhanced_x" keeps "enhanced_x", because
     * enhanced_ was checked before grandmaster_ was removed.
     */
    private ItemModelBuilder simpleSwordItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] prefixes = {"enhanced_", "superior_", "mastercrafted_", "grandmaster_"};

        String word = itemId.getPath();

        for (String p : prefixes)
        {
            if (word.startsWith(p))
            {
                word = word.substring(p.length());
            }
        }

        // The model file keeps the full registry path and only the texture uses the stripped name,
        // so each tier is its own model sharing one texture.
        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word));
    }

    /**
     * Every item passed here gets the same item/dagger texture, whatever its id.
     */
    private ItemModelBuilder simpleDagger(SwordItem item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + "dagger" + ""));
    }

    /**
     * No texture is set, so the model takes everything from steel_sword_display. That parent must
     * already exist in resources, because withExistingParent checks it.
     */
    private ItemModelBuilder steelSwordItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));

        return withExistingParent(itemId.getPath(), ResourceLocation.parse("witcherworld" + ":item/" + "steel_sword_display"));
    }

    /**
     * Works like steelSwordItem but is parented on silver_sword_display.
     */
    private ItemModelBuilder silverSwordItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));

        return withExistingParent(itemId.getPath(), ResourceLocation.parse("witcherworld" + ":item/" + "silver_sword_display"));
    }

    /**
     * Strips only enhanced_ and superior_, then names the model "<base>_full". Every tier of one
     * oil therefore resolves to the same model name and texture: "superior_x_oil" and "x_oil" both
     * give "x_oil_full".
     */
    private ItemModelBuilder oilItemFull(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] prefixes = {"enhanced_", "superior_"};

        String word = itemId.getPath();

        for (String p : prefixes)
        {
            if (word.startsWith(p))
            {
                word = word.substring(p.length());
            }
        }

        return withExistingParent(word + "_full", ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word));
    }

    /**
     * The base model uses the tier-stripped texture. The 0 override is listed before the 1
     * override because the client applies the last override whose predicate value is met, so any
     * count of 1 or more picks the filled model.
     */
    private ItemModelBuilder oilItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] prefixes = {"enhanced_", "superior_"};

        String word = itemId.getPath();

        for (String p : prefixes)
        {
            if (word.startsWith(p))
            {
                word = word.substring(p.length());
            }
        }

        // count predicate 0 shows the empty bottle, 1 the filled oil model
        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word + ""))
                .override().predicate(ResourceLocation.parse("witcherworld:count"), 0f).model(new ModelFile(ResourceLocation.parse("witcherworld" + ":item/oil_glass_bottle")) {
                    // Returning true lets these references pass the existence check. Otherwise
                    // oil_glass_bottle and the "_full" model produced in this same run would have
                    // to be found among existing resources.
                    @Override
                    protected boolean exists() {
                        return true;
                    }
                }).end()
                .override().predicate(ResourceLocation.parse("witcherworld:count"), 1f).model(new ModelFile(ResourceLocation.fromNamespaceAndPath("witcherworld","item/" + word + "_full")) {
                    @Override
                    protected boolean exists() {
                        return true;
                    }
                }).end();
    }

    /**
     * Builds a flat armor icon. Tier prefixes are stripped as in simpleSwordItem, so all tiers of
     * a piece share one texture while keeping separate model files.
     */
    private ItemModelBuilder witcherArmorItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] prefixes = {"enhanced_", "superior_", "mastercrafted_", "grandmaster_"};

        String word = itemId.getPath();

        for (String p : prefixes)
        {
            if (word.startsWith(p))
            {
                word = word.substring(p.length());
            }
        }

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word + ""));
    }

    /**
     * Builds the texture from the first two underscore-separated segments, so "a_b_c" gives
     * item/a_b. A path with fewer than two segments throws ArrayIndexOutOfBoundsException.
     */
    private ItemModelBuilder witcherArmorNormalItem(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] word = itemId.getPath().split("_");

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word[0] + "_" + word[1]));
    }

    /**
     * Drops the first segment and keeps the next three, so "w_x_y_z" gives item/x_y_z. The path
     * needs at least four segments, and any fifth or later segment is ignored.
     */
    private ItemModelBuilder witcherArmorItem3Words(Item item)
    {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));
        String[] word = itemId.getPath().split("_");

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/generated"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + word[1] + "_" + word[2] + "_" + word[3]));
    }

    /**
     * Works like simpleItem, with the same texture path, but uses the item/handheld parent.
     */
    public ItemModelBuilder handheldItem(Item item) {
        ResourceLocation itemId = Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item));

        return withExistingParent(itemId.getPath(), ResourceLocation.withDefaultNamespace("item/handheld"))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath("witcherworld", "item/" + itemId.getPath()));
    }
}
