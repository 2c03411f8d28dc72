/*
 * Builds and shows the scrollable recipe list for one category page of CraftingScreen. The
 * constructor gathers that category's ordinary recipes, gated on known diagrams, and sorts them by
 * registry name and tier. It then turns each mutable recipe into one variant per distinct non-mod
 * armor piece or sword in the player's inventory, appends those, and keeps only recipes the active
 * class may use. refreshList replaces the entries with a search over every recipe, filtered by the
 * screen's crafting or trading mode. Drawing and input happen only while the screen's index equals
 * id and its mode matches isCraft.
 */
package com.pelvitix.witcherworld.client.gui.crafting;

import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.datacomponents.WitcherTier;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomCategoryList extends ContainerObjectSelectionList<CustomCategoryList.Entry>{
    /**
     * Owning screen: read for index, trading and proffesion, and written by entry buttons through
     * selected, selectedCategory and useSlot.
     */
    final CraftingScreen craft;
    int maxNameWidth;
    /**
     * Page number matched against craft.index to decide whether this list draws and takes input.
     */
    public int id = 0;
    public String itemDisplay;
    String category;
    /**
     * True for a crafting page; the gating checks compare it with the negation of craft.trading.
     */
    boolean isCraft;

    /**
     * Delegates with searchList set to false.
     */
    public CustomCategoryList(CraftingScreen screen, int width, int height, Minecraft minecraft, int index,String category,String itm, boolean isCraft) {
        this(screen, width, height, minecraft, index, category, itm, isCraft, false);
    }

    public CustomCategoryList(CraftingScreen screen, int width, int height, Minecraft minecraft, int index, String category, String itm, boolean isCraft, boolean searchList) {
        // The list's top edge sits at height - 51 and each row is 20 pixels tall; for example a
        // height of 200 puts the top at y 149.
        super(minecraft, width, height, height -55+4, 20);
        this.itemDisplay = itm;
        this.category = category;
        this.id = index;
        this.craft = screen;
        this.isCraft = isCraft;

        List<WitcherRecipesRegistry> recipes = new ArrayList<>();
        // The local player is dereferenced without a check, so the list can only be built while
        // one exists.
        DiagramAttachment diagramAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.DIAGRAMS);

        WitcherRecipesRegistry.AllRecipes.forEach(recipe->{
            // Mutable recipes are left out here; the second pass below expands them into per-item
            // variants.
            if(recipe.getCategory().equals(this.category)&&!recipe.isMutableRecipe()){
                if (!recipe.requiresDiagram()) {
                    recipes.add(recipe);
                } else {
                    // The diagram is looked up by the full registry id of the result item,
                    // namespace included.
                    if (diagramAttachment.knowsDiagram(BuiltInRegistries.ITEM.getKey(recipe.getItem().getItem()).toString())) {
                        recipes.add(recipe);
                    }
                }
            }
        });

        // Sort the recipes using the custom comparator
        Collections.sort(recipes, new CustomCategoryList.WitcherRecipeComparator());

        // Collects the generated variants of every mutable recipe in this category.
        List<WitcherRecipesRegistry> mutable_recipes = new ArrayList<>();
        WitcherRecipesRegistry.AllRecipes.forEach(recipe->{
            if(recipe.getCategory().equals(this.category)&&recipe.isMutableRecipe()){
                // Scans the main inventory list for armor that is not mod armor and whose
                // equipment slot matches the category, e.g. a helmet only for "Helmets".
                List<ItemStack> items = new ArrayList<>(Minecraft.getInstance().player.getInventory().items.stream()
                        .filter(itemStack -> {
                            Item itemType = itemStack.getItem();

                            if (itemType instanceof ArmorItem armor) {
                                return !(armor instanceof WitcherArmor) && isValidMutable(this.category, armor.getEquipmentSlot());
                            }

                            return false;
                        }).toList());
                // Swords that are not mod weapons are added only when the category is "Upgrades",
                // since isValidMutable maps MAINHAND to it.
                items.addAll(Minecraft.getInstance().player.getInventory().items.stream().filter(itemStack -> {
                    Item itemType = itemStack.getItem();

                    if (itemType instanceof SwordItem sword) {
                        return !(sword instanceof WitcherWeapon) && isValidMutable(this.category, EquipmentSlot.MAINHAND);
                    }

                    return false;
                }).toList());
                // Tracks item types already used for this recipe; it starts empty for each mutable
                // recipe.
                List<ItemStack> added = new ArrayList<>();
                for (ItemStack it : items) {
                    // isSameItem compares the item type only, so two iron swords with different
                    // data yield a single variant.
                    if (added.stream().noneMatch(itemStack -> ItemStack.isSameItem(itemStack, it))) {
                        ItemStack old = it.copy();
                        // The variant's result is the recipe result rebuilt on the inventory item,
                        // and the mutable ingredient is rebuilt the same way through old;
                        // category, classes and the mutable flag are carried over.
                        mutable_recipes.add(new WitcherRecipesRegistry.Builder().setItem(getMutedItemStack(recipe.getItem(), old.getItem()))
                                .setCategory(this.category).setIngredients(recipe.getIngredients())
                                .replaceMutableIngredient(itemStack -> {
                                    return getMutedItemStack(itemStack, old.getItem());
                                })
                                .setClassCanUse(recipe.getAvailableClasses()).setMutableRecipe(recipe.isMutableRecipe()).toRecipe());

                        added.add(old);
                    }
                }
            }
        });

        // Sort the recipes using the custom comparator
        Collections.sort(mutable_recipes, new Comparator<WitcherRecipesRegistry>() {
            // Variants are ordered by display name, which getTier prefixes with the capitalised
            // tier word.
            @Override
            public int compare(WitcherRecipesRegistry p1, WitcherRecipesRegistry p2) {
                // Get the display names of the items
                String item1 = p1.getItem().getHoverName().getString();
                String item2 = p2.getItem().getHoverName().getString();

                // Extract the base names by removing known tier prefixes ("GrandMaster", "MasterCrafted", "Superior", "Enhanced")
                String basePotion1 = removePrefix(item1);
                String basePotion2 = removePrefix(item2);

                // Compare base names
                int comparison = basePotion1.compareTo(basePotion2);

                // If base names are the same, compare by tier prefix
                if (comparison == 0) {
                    comparison = getPrefixValue(item1).compareTo(getPrefixValue(item2));
                }

                return comparison;  // Return the result of the comparison
            }

            // Matches are case-sensitive, against the capitalised words getTier writes into the
            // custom name.
            private String removePrefix(String potion) {
                if (potion.startsWith("GrandMaster"))  // Remove "GrandMaster" prefix
                    return potion.substring(11);
                if (potion.startsWith("MasterCrafted"))  // Remove "MasterCrafted" prefix
                    return potion.substring(13);
                if (potion.startsWith("Superior"))  // Remove "Superior" prefix
                    return potion.substring(8);
                if (potion.startsWith("Enhanced"))  // Remove "Enhanced" prefix
                    return potion.substring(8);
                return potion;  // Return the original name if there's no matching prefix
            }

            private Integer getPrefixValue(String potion) {
                // Determine the sort order based on the tier prefix; higher values sort later
                if (potion.startsWith("GrandMaster"))
                    return 5;
                if (potion.startsWith("MasterCrafted"))
                    return 4;
                if (potion.startsWith("Superior"))
                    return 3;
                if (potion.startsWith("Enhanced"))
                    return 2;
                return 1;  // Default value for names without a tier prefix
            }
        });

        // Variants go after the sorted ordinary recipes, so they always follow them in the list.
        recipes.addAll(mutable_recipes);

        PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);

        recipes.forEach(recipe -> {
            // An empty class list means any class may use the recipe; otherwise the active class
            // id string must be listed.
            if (recipe.getAvailableClasses().isEmpty() ||
                    recipe.getAvailableClasses().contains(pcla.getActiveClass().getId().toString()))
                this.addEntry(new CustomCategoryList.ItemEntry(recipe));
        });
    }

    /**
     * Unlike the constructor, this searches every registered recipe, not just this category, and
     * never lists mutable recipes.
     */
    public void refreshList(String query) {
        this.clearEntries(); // Clear current entries
        this.setScrollAmount(0); // Reset the scroll position
        // Add filtered entries
        String searchBuffer = query.toLowerCase(); // Convert to lowercase for case-insensitive search

        List<WitcherRecipesRegistry> filteredRecipes = new ArrayList<>();
        DiagramAttachment diagramAttachment = Minecraft.getInstance().player.getData(AttachmentsRegistry.DIAGRAMS);

        // Gather recipes that meet the criteria
        WitcherRecipesRegistry.AllRecipes.forEach(recipe -> {
            String itemName = recipe.getItem().getHoverName().getString().toLowerCase(); // Get the item name in lowercase
            // The screen's trading flag decides which rule below admits the recipe.
            String isTradeOrRecipe = !this.craft.trading ? "crafting" : "trading";

            boolean canBeAdded;

            if (isTradeOrRecipe.equals("trading")) {
                // In trading mode a recipe passes when its category's linked profession equals the
                // screen's proffesion; get() throws if no registered category has the recipe's
                // category id.
                canBeAdded = RecipeCategoryRegistry.AllCategories.stream()
                        .filter(modCategories -> modCategories.getCategoryId().equals(recipe.getCategory())).findFirst().get().getLinkedProfession().equals(this.craft.proffesion);
            } else {
                // In crafting mode the category must be marked "crafting".
                canBeAdded = RecipeCategoryRegistry.AllCategories.stream()
                        .filter(modCategories -> modCategories.getCategoryId().equals(recipe.getCategory())).findFirst().get().getCraftingOrTrade().equals(isTradeOrRecipe);
            }

            // An empty query matches every name, since contains("") is always true.
            if (itemName.contains(searchBuffer) && canBeAdded && !recipe.isMutableRecipe()) {
                if (!recipe.requiresDiagram()) {
                    filteredRecipes.add(recipe);
                } else {
                    if (diagramAttachment.knowsDiagram(BuiltInRegistries.ITEM.getKey(recipe.getItem().getItem()).toString())) {
                        filteredRecipes.add(recipe);
                    }
                }
            }
        });

        // Names starting with the query come first, the rest alphabetically
        if (!searchBuffer.isEmpty()) {
            // Example with query "sw": "sword" sorts before "broadsword" even though b comes first
            // alphabetically.
            filteredRecipes.sort((r1, r2) -> {
                String name1 = r1.getItem().getHoverName().getString().toLowerCase();
                String name2 = r2.getItem().getHoverName().getString().toLowerCase();

                boolean starts1 = name1.startsWith(searchBuffer);
                boolean starts2 = name2.startsWith(searchBuffer);

                if (starts1 && !starts2) return -1;  // r1 should come first
                if (!starts1 && starts2) return 1;  // r2 should come first
                return name1.compareTo(name2);  // Otherwise, sort alphabetically
            });
        }

        PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);

        filteredRecipes.forEach(recipe->{
            if(recipe.getAvailableClasses().isEmpty()||
                    recipe.getAvailableClasses().contains(pcla.getActiveClass().getId().toString()))
                this.addEntry(new CustomCategoryList.ItemEntry(recipe));
        });
    }

    /**
     * Rebuilds a recipe result on another item: the new stack keeps old's tier (BASIC if absent)
     * and required level, gets its name from getTier, and carries old's attribute modifiers
     * followed by the new item's default ones.
     */
    private ItemStack getMutedItemStack(ItemStack old, Item newItem) {
        ItemStack stack = new ItemStack(newItem);

        stack.set(DataComponentRegistry.ITEM_TIER,old.has(DataComponentRegistry.ITEM_TIER)?old.get(DataComponentRegistry.ITEM_TIER):new WitcherTier(WitcherTier.Tiers.BASIC));
        // Must run after the tier is set, because getTier reads the tier from this stack.
        stack.set(DataComponents.CUSTOM_NAME,getTier(stack));

        if(old.has(DataComponentRegistry.ITEM_REQUIRED_LEVEL))
            stack.set(DataComponentRegistry.ITEM_REQUIRED_LEVEL,old.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL));

        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();

        // old's modifiers go in first, then the new item's defaults, which are read here before
        // the next line overwrites ATTRIBUTE_MODIFIERS.
        builder.entries.addAll(old.getAttributeModifiers().modifiers()).addAll(stack.getAttributeModifiers().modifiers());

        stack.set(DataComponents.ATTRIBUTE_MODIFIERS,builder.build());

        return stack;
    }

    /**
     * Expects the tier component to be present, which getMutedItemStack sets first. Example:
     * SUPERIOR yields the literal "Superior " plus the name translated right now, while BASIC
     * keeps a translatable component.
     */
    private Component getTier(ItemStack itemStack){
        WitcherTier tier = itemStack.get(DataComponentRegistry.ITEM_TIER);

        MutableComponent component;

        switch (tier.tier()){
            case BASIC -> component = Component.translatable(itemStack.getDescriptionId());
            case ENHANCED -> component = Component.literal("Enhanced "+Component.translatable(itemStack.getDescriptionId()).getString());
            case SUPERIOR -> component = Component.literal("Superior "+Component.translatable(itemStack.getDescriptionId()).getString());
            case MASTERCRAFTED -> component = Component.literal("MasterCrafted "+Component.translatable(itemStack.getDescriptionId()).getString());
            case GRANDMASTER -> component = Component.literal("GrandMaster "+Component.translatable(itemStack.getDescriptionId()).getString());
            default -> component = Component.translatable(itemStack.getDescriptionId());
        }

        return component;
    }

    /**
     * Maps each armor slot to its category and MAINHAND to "Upgrades"; any other slot, such as
     * OFFHAND, gives false.
     */
    private static boolean isValidMutable(String category,EquipmentSlot equipmentSlot){
        switch (equipmentSlot){
            case HEAD -> {
                return category.equals("Helmets");
            }
            case CHEST -> {
                return category.equals("Chestplates");
            }
            case LEGS -> {
                return category.equals("Leggings");
            }
            case FEET -> {
                return category.equals("Boots");
            }
            case MAINHAND -> {
                return category.equals("Upgrades");
            }
        }

        return false;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Example: with craft.index 2, id 2, trading false and isCraft true the list draws; on any
        // other page or mode it draws nothing.
        if(this.craft.index==this.id&&!this.craft.trading==this.isCraft)
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The same page and mode check keeps hidden lists from consuming clicks meant for the
        // visible one.
        if(this.craft.index==this.id&&!this.craft.trading==this.isCraft)
            return super.mouseClicked(mouseX, mouseY, button);
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Hidden lists report scrolling as unhandled.
        if(this.craft.index==this.id&&!this.craft.trading==this.isCraft)
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        return false;
    }

    protected int getScrollbarPosition() {
        return 99940;
    }

    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<CustomCategoryList.Entry> {
        public Entry() {
        }
    }

    @OnlyIn(Dist.CLIENT)
    public class ItemEntry extends CustomCategoryList.Entry {
        final String name;
        final WitcherRecipesRegistry recipe;
        final ItemStack item;
        private final Button entryButton;

        public ItemEntry(WitcherRecipesRegistry recipe) {
            this.recipe  = recipe;

            this.item = recipe.getItem();

            name = item.getHoverName().getString();
            this.entryButton = Button.builder(Component.literal(this.name), (button) -> {
                        // Pressing stores this recipe and this list's category on the screen.
                        CustomCategoryList.this.craft.selected = recipe;
                        CustomCategoryList.this.craft.selectedCategory = category;
                    })
                    .bounds(0, 0, 225, 20).build();
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {

            this.entryButton.setX(36);
            // Example: a row with top 100 and height 20 puts the button at y 102 and the item at x
            // 39, y 104, 3 pixels right of the button's left edge.
            this.entryButton.setY(top + height - 6 - 12);
            // Only the page is checked here; renderWidget already enforces the mode match.
            this.entryButton.visible = (CustomCategoryList.this.craft.index==CustomCategoryList.this.id);
            this.entryButton.active = (CustomCategoryList.this.craft.index==CustomCategoryList.this.id);
            this.entryButton.render(guiGraphics, mouseX, mouseY, partialTick);

            guiGraphics.renderFakeItem(this.item, 39, top + height - 8 - 8);
            guiGraphics.renderItemDecorations(CustomCategoryList.this.minecraft.font, item, 39, top + height - 8 - 8);
            // Every render call appends a UsefulSlot for this row's item, at its drawn position,
            // to the screen's useSlot list.
            CustomCategoryList.this.craft.useSlot.add(new UsefulSlot(item, 39, top + height - 8 - 8));
        }

        public boolean changeFocus(boolean focus) {
            return false;
        }

        /**
         * The button is the row's only child, so clicks routed to the row reach it.
         */
        public List<? extends GuiEventListener> children() {
            return ImmutableList.of(this.entryButton);
        }

        public List<? extends NarratableEntry> narratables() {
            return ImmutableList.of(new NarratableEntry() {
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarratableEntry.NarrationPriority.HOVERED;
                }

                public void updateNarration(NarrationElementOutput narrationOutput) {
                    // Narration reads the item's display name as the row title.
                    narrationOutput.add(NarratedElementType.TITLE, CustomCategoryList.ItemEntry.this.name);
                }
            });
        }
    }

    /**
     * Orders ordinary recipes by the result's registry path with any tier prefix removed, then by
     * tier rank.
     */
    private static class WitcherRecipeComparator implements Comparator<WitcherRecipesRegistry> {
        @Override
        public int compare(WitcherRecipesRegistry p1, WitcherRecipesRegistry p2) {
            // Takes the part after the colon, e.g. "namespace:superior_potion" becomes
            // "superior_potion".
            String potion1 = BuiltInRegistries.ITEM.getKey(p1.getItem().getItem()).toString().split(":")[1];
            String potion2 = BuiltInRegistries.ITEM.getKey(p2.getItem().getItem()).toString().split(":")[1];

            // Remove prefixes for comparison
            String basePotion1 = this.removePrefix(potion1);
            String basePotion2 = this.removePrefix(potion2);

            // Compare base potion names
            int comparison = basePotion1.compareTo(basePotion2);

            if (comparison == 0) {
                // If the base potions are the same, compare the prefix values numerically
                comparison = Integer.compare(this.getPrefixValue(potion1), this.getPrefixValue(potion2));
            }

            return comparison;
        }

        /**
         * Each cut includes the underscore, so "enhanced_potion" and "potion" end up with the same
         * base.
         */
        private String removePrefix(String potion) {
            if (potion.startsWith("grandmaster_"))
                return potion.substring(12);
            if (potion.startsWith("mastercrafted_"))
                return potion.substring(14);
            if (potion.startsWith("superior_"))
                return potion.substring(9);
            if (potion.startsWith("enhanced_"))
                return potion.substring(9);
            if (potion.startsWith("greater_"))
                return potion.substring(8);
            if (potion.startsWith("lesser_"))
                return potion.substring(7);
            return potion;
        }

        /**
         * Ranks run lesser 0, no prefix 1, greater 2, enhanced 3, superior 4, mastercrafted 5,
         * grandmaster 6.
         */
        private Integer getPrefixValue(String potion) {
            if (potion.startsWith("grandmaster_"))
                return 6;
            if (potion.startsWith("mastercrafted_"))
                return 5;
            if (potion.startsWith("superior_"))
                return 4;
            if (potion.startsWith("enhanced_"))
                return 3;
            if (potion.startsWith("greater_"))
                return 2;
            if (potion.startsWith("lesser_"))
                return 0;
            return 1; // No prefix
        }
    }
}
