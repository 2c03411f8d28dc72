/*
 * Models one crafting or trade recipe: a result stack, a category id, ingredient stacks, allowed
 * class names, and flags for diagram, obtainability and mutability. ITEM_CODEC reads a recipe by
 * full result stack and ID_CODEC by bare item id. STREAM_CODEC carries recipes over the network,
 * and Builder assembles them in code. getById and getByItem search the static AllRecipes list in
 * order and return the first match. Builder.replaceMutableIngredient swaps a placeholder
 * ingredient before toRecipe.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.bjornlib.BjornLibStreamCodec;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;

public class WitcherRecipesRegistry {
    /**
     * Count is checked only as a positive integer, with no upper cap, so large ingredient counts
     * still decode. A missing count becomes 1 and missing components an empty patch, so
     * {"id":"minecraft:stick"} yields one plain stick. lazyInitialized builds the codec on first
     * use.
     */
    public static final Codec<ItemStack> ITEMS_STACK_INFINITE_CODEC = Codec.lazyInitialized(() -> RecordCodecBuilder.create(
            instance -> instance.group(
                            ItemStack.ITEM_NON_AIR_CODEC.fieldOf("id").forGetter(ItemStack::getItemHolder),
                            ExtraCodecs.POSITIVE_INT.fieldOf("count").orElse(1).forGetter(ItemStack::getCount),
                            DataComponentPatch.CODEC
                                    .optionalFieldOf("components", DataComponentPatch.EMPTY)
                                    .forGetter(stack -> stack.components.asPatch())
                    )
                    .apply(instance, ItemStack::new)
    ));
    /**
     * An empty map decodes to ItemStack.EMPTY, and an empty stack encodes back to an empty map, so
     * a recipe may carry no result item without the decode failing.
     */
    public static final Codec<ItemStack> OPTIONAL_INFINITE_CODEC = ExtraCodecs.optionalEmptyMap(ITEMS_STACK_INFINITE_CODEC)
            .xmap(
                    (optional) -> optional.orElse(ItemStack.EMPTY),
                    (itemStack) -> itemStack.isEmpty() ? Optional.empty() : Optional.of(itemStack)
            );
    /**
     * The result is read as a full stack under "item", and category and ingredients are required.
     * classes defaults to an empty list and each flag to false. lenientOptionalFieldOf falls back
     * to that default when classes is malformed instead of failing the whole recipe.
     */
    public static final Codec<WitcherRecipesRegistry> ITEM_CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                            OPTIONAL_INFINITE_CODEC.fieldOf("item").forGetter(WitcherRecipesRegistry::getItem),
                            Codec.STRING.fieldOf("category").forGetter(WitcherRecipesRegistry::getCategory),
                            ITEMS_STACK_INFINITE_CODEC.listOf().fieldOf("ingredients").forGetter(WitcherRecipesRegistry::getIngredients),
                            Codec.STRING.listOf().lenientOptionalFieldOf("classes", List.of()).forGetter(WitcherRecipesRegistry::getAvailableClasses),
                            Codec.BOOL.optionalFieldOf("requires_diagram",false).forGetter(WitcherRecipesRegistry::requiresDiagram),
                            Codec.BOOL.optionalFieldOf("obtainable",false).forGetter(WitcherRecipesRegistry::isObtainable),
                            Codec.BOOL.optionalFieldOf("mutable",false).forGetter(WitcherRecipesRegistry::isMutableRecipe)
                    ).apply(instance,
                    (itemStack, category, ing, clas, req, ob, mut) -> new WitcherRecipesRegistry(itemStack, category, ing, clas, req, ob, mut))
    );

    /**
     * Same layout as ITEM_CODEC except the result is a registry id string under "itemId", routed
     * to the String constructor. Encoding writes only the item's key, so the result's count and
     * components are lost on a round trip.
     */
    public static final Codec<WitcherRecipesRegistry> ID_CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.STRING.fieldOf("itemId")
                                    .forGetter(recipe -> BuiltInRegistries.ITEM.getKey(recipe.item.getItem()).toString()),
                            Codec.STRING.fieldOf("category").forGetter(WitcherRecipesRegistry::getCategory),
                            ITEMS_STACK_INFINITE_CODEC.listOf().fieldOf("ingredients").forGetter(WitcherRecipesRegistry::getIngredients),
                            Codec.STRING.listOf().lenientOptionalFieldOf("classes", List.of()).forGetter(WitcherRecipesRegistry::getAvailableClasses),
                            Codec.BOOL.optionalFieldOf("requires_diagram", false).forGetter(WitcherRecipesRegistry::requiresDiagram),
                            Codec.BOOL.optionalFieldOf("obtainable", false).forGetter(WitcherRecipesRegistry::isObtainable),
                            Codec.BOOL.optionalFieldOf("mutable", false).forGetter(WitcherRecipesRegistry::isMutableRecipe)
                    ).apply(instance,
                    (itemId, category, ingredients, classes, requiresDiagram, obtainable, mutable) -> new WitcherRecipesRegistry(
                            itemId, category, ingredients, classes, requiresDiagram, obtainable, mutable)
                    )
    );




    /**
     * Each codec is paired with the getter after it, and fields travel in this order, so writer
     * and reader must list them identically. The result uses ItemStack.OPTIONAL_STREAM_CODEC, so
     * an empty result stack is accepted.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WitcherRecipesRegistry> STREAM_CODEC = BjornLibStreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC,
            WitcherRecipesRegistry::getItem,
            ByteBufCodecs.STRING_UTF8,
            WitcherRecipesRegistry::getCategory,
            ItemStack.LIST_STREAM_CODEC,
            WitcherRecipesRegistry::getIngredients,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
            WitcherRecipesRegistry::getAvailableClasses,
            ByteBufCodecs.BOOL,
            WitcherRecipesRegistry::requiresDiagram,
            ByteBufCodecs.BOOL,
            WitcherRecipesRegistry::isObtainable,
            ByteBufCodecs.BOOL,
            WitcherRecipesRegistry::isMutableRecipe,
            (itemStack, category, ing, clas, req, ob, mut) -> new WitcherRecipesRegistry(itemStack, category, ing, clas, req, ob, mut)
    );

    /**
     * Shared mutable list searched by both static lookups; when several recipes match, the one
     * earliest in the list wins.
     */
    public static final List<WitcherRecipesRegistry> AllRecipes = new ArrayList<>();
    private final ItemStack item;
    private final String category;
    private final List<ItemStack> ingredients;
    private final List<String> class_can_use;
    private final boolean requires_diagram;
    private final boolean obtainable;
    private final boolean mutableRecipe;

    /**
     * ResourceLocation.parse throws on a malformed id. A well-formed id not in the item registry
     * resolves to its default entry, air, giving an empty result stack. The lists are stored as
     * given, not copied.
     */
    public WitcherRecipesRegistry(String id, String cat, List<ItemStack> ing, List<String> clas, boolean req, boolean ob, boolean mut) {
        this.item = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)));
        this.category = cat;
        this.ingredients = ing;
        this.class_can_use = clas;
        this.requires_diagram = req;
        this.obtainable = ob;
        this.mutableRecipe = mut;
    }

    /**
     * Stack and lists are kept by reference, so later changes to them show through this recipe.
     */
    public WitcherRecipesRegistry(ItemStack itemStack, String cat, List<ItemStack> ing, List<String> clas, boolean req, boolean ob, boolean mut) {
        this.item = itemStack;
        this.category = cat;
        this.ingredients = ing;
        this.class_can_use = clas;
        this.requires_diagram = req;
        this.obtainable = ob;
        this.mutableRecipe = mut;
    }

    public ItemStack getItem() {
        return item;
    }

    public String getCategory() {
        return category;
    }

    public boolean requiresDiagram() {
        return this.requires_diagram;
    }

    public boolean isObtainable() {
        return this.obtainable;
    }

    public boolean isMutableRecipe() {
        return this.mutableRecipe;
    }

    /**
     * Compares only the result item's registry key, ignoring count and components. For example,
     * "minecraft:iron_sword" returns the first recipe producing an iron sword, or empty if there
     * is none.
     */
    public static Optional<WitcherRecipesRegistry> getById(String id){
        return AllRecipes.stream()
                .filter(recipe -> BuiltInRegistries.ITEM.getKey(recipe.getItem()
                        .getItem())
                        .toString()
                        .equals(id))
                .findFirst();
    }

    /**
     * A recipe is kept only if RecipeCategoryRegistry finds its category and that category's
     * getCraftingOrTrade() equals craftingOrTrade; an unknown category counts as no match. The
     * result must then be the same item with the same components as item, though count is not
     * compared.
     */
    public static Optional<WitcherRecipesRegistry> getByItem(ItemStack item, String craftingOrTrade) {
        return AllRecipes.stream()
                .filter(recipe -> {
                    Optional<RecipeCategoryRegistry> category = RecipeCategoryRegistry.getById(recipe.category);
                    return category.map(modCategories -> modCategories.getCraftingOrTrade()
                            .equals(craftingOrTrade)).orElse(false);
                })
                .filter(recipe -> ItemStack.isSameItemSameComponents(recipe.getItem(), item))
                .findFirst();
    }

    public List<ItemStack> getIngredients() {
        return ingredients;
    }

    public List<String> getAvailableClasses() {
        return class_can_use;
    }

    /**
     * class_can_use defaults to an empty list and every flag to false. item, category and
     * ingredients stay null unless set, and toRecipe passes them on as they are.
     */
    public static class Builder{
        private ItemStack item;
        private String category;
        private List<ItemStack> ingredients;
        private List<String> class_can_use = List.of();
        private boolean requires_diagram = false;
        private boolean obtainable = false;
        private boolean mutableRecipe = false;


        public Builder setItem(ItemStack item) {
            this.item = item;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setIngredients(List<ItemStack> ingredients) {
            // Copies into an ArrayList so replaceMutableIngredient can call set; a List.of
            // argument would reject set.
            this.ingredients = new ArrayList<>(ingredients);
            return this;
        }

        /**
         * Only the first ingredient for which is(ItemRegistry.MUTABLE) holds is replaced, then the
         * loop stops; with no match the list is unchanged. setIngredients must come first, because
         * ingredients is null until then.
         */
        public Builder replaceMutableIngredient(replaceItem replaceItem){
            for(int i = 0; i < ingredients.size(); ++i){
                if(ingredients.get(i).is(ItemRegistry.MUTABLE)){
                    ItemStack toReplace = replaceItem.replace(ingredients.get(i));
                    ingredients.set(i, toReplace);
                    break;
                }
            }
            return this;
        }

        public Builder setClassCanUse(List<String> class_can_use) {
            this.class_can_use = class_can_use;
            return this;
        }

        /**
         * Both flags are set together, so setting requires_diagram also overwrites obtainable with
         * whatever is passed.
         */
        public Builder setRequiresDiagram(boolean requires_diagram, boolean obtainable) {
            this.requires_diagram = requires_diagram;
            this.obtainable = obtainable;
            return this;
        }

        public Builder setMutableRecipe(boolean mutableRecipe) {
            this.mutableRecipe = mutableRecipe;
            return this;
        }

        /**
         * The builder's own ingredient list goes into the recipe, so a later
         * replaceMutableIngredient on this builder also changes recipes already built from it.
         */
        public WitcherRecipesRegistry toRecipe(){
            return new WitcherRecipesRegistry(
                    this.item,
                    this.category,
                    this.ingredients,
                    this.class_can_use,
                    this.requires_diagram,
                    this.obtainable,
                    this.mutableRecipe
            );
        }
    }

    /**
     * Receives the placeholder ingredient being replaced and returns the stack that takes its
     * slot.
     */
    public interface replaceItem{
        ItemStack replace(ItemStack item);
    }
}
