/*
 * Client-side screen for browsing crafting and trading recipes by category or by search text,
 * showing the selected recipe's ingredients against the player's inventory, and crafting it. init
 * builds one scrollable list and one side button per registry category, plus two search lists.
 * render chooses what to draw from three shared fields: the search text, the category id in index,
 * and the trading mode flag. The public selected recipe drives the detail panel. Each frame
 * refills useSlot, which the tooltip and shift-click code then read. Crafting takes ingredients
 * from the local inventory, reports to matching quest steps and sends the result to the server.
 */
package com.pelvitix.witcherworld.client.gui.crafting;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.client.tooltipcomponent.RecipeToolTipRenderer;
import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.quest.CraftWitcherItemQuestStep;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.networking.CustomCraftingPacket;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.neoforged.neoforge.network.PacketDistributor;

public class CraftingScreen extends Screen {
    /**
     * Scrollable recipe lists, one per category, for both crafting and trading. Each list's id is
     * compared with index to decide which list is drawn, focused and scrolled.
     */
    private List<CustomCategoryList> categories = new ArrayList<>();
    /**
     * Side buttons that run parallel to categories; render places them by their own index and
     * shows them by their crafting or trading kind.
     */
    private List<CategoryButton> categoriesButton = new ArrayList<>();

    /**
     * Lists shown instead of the category lists while the search box holds non-blank text. The
     * first is used when proffesion is empty, the second otherwise.
     */
    private CustomCategoryList searchCategoryList;
    private CustomCategoryList searchTradeCategoryList;
    /**
     * A non-empty value turns on trading mode in the constructor, and it also picks which trading
     * categories init builds.
     */
    public String proffesion;
    /**
     * Recipe shown in the detail panel and crafted by craft(). It is cleared when the search text
     * becomes blank, and null hides the panel.
     */
    public WitcherRecipesRegistry selected;

    public String selectedCategory;

    public Inventory inv;

    /**
     * Category id of the list currently shown. Trading ids are offset by 90, so crafting index 2
     * and trading index 2 give ids 2 and 92.
     */
    public int index = 0;
    Button craftItemButton;
    Button swapTradeButton;
    /**
     * True while trading categories are shown and false for crafting ones. The swap button toggles
     * it, and craft() only carries item components over to the result in this mode.
     */
    boolean trading;

    public EditBox searchBox;


    public CraftingScreen(String proffesion) {
        super(Component.empty());
        this.inv = Minecraft.getInstance().player.getInventory();
        this.proffesion = proffesion;
        // Trading mode starts on only when a profession is given, so a plain crafting screen opens
        // with trading false.
        if (!(this.proffesion.isEmpty())) {
            trading = true;
        } else {
            trading = false;
        }
    }

    @Override
    public void tick() {
        super.tick();
    }


    @Override
    protected void init() {
        super.init();
        // init runs again whenever the screen is resized, so the lists are cleared first to keep
        // widgets from being added twice.
        categories.clear();
        categoriesButton.clear();
        PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The list height grows with the screen and has a floor. For height 240 it is 80 + max(52,
        // 96) - 8 = 168, and for height 150 the floor of 52 gives 124.
        this.searchCategoryList = new CustomCategoryList(this, 230, 80 + Math.max(52, this.height - 128 - 16) - 8, this.minecraft, 0, "", "", true, true);
        this.searchCategoryList.setPosition(33, 35);
        this.addWidget(this.searchCategoryList);
        this.searchTradeCategoryList = new CustomCategoryList(this, 230, 80 + Math.max(52, this.height - 128 - 16) - 8, this.minecraft, 0, "", "", false, true);
        this.searchTradeCategoryList.setPosition(33, 35);
        this.addWidget(this.searchTradeCategoryList);
        // Each crafting category gets a list and a button that sets index to that category's id
        // when clicked.
        RecipeCategoryRegistry.AllCategories.forEach(k -> {

            if (k.getCraftingOrTrade().equals("crafting")) {
                CustomCategoryList cat = new CustomCategoryList(this, 230, 80 + Math.max(52, this.height - 128 - 16) - 8, this.minecraft, k.getIndex(), k.getCategoryId(), k.getItemId(), true);
                cat.setPosition(33, 35);
                categories.add(cat);
                this.addWidget(cat);
                CategoryButton but = null;
                // The button is enabled with the category's hover text when the category has no
                // class limit or the player's active class is in its list. Otherwise the fallback
                // below builds a disabled button with a class-mismatch tooltip. pcla being null
                // counts as a mismatch unless the category is unrestricted.
                if (k.getAvailableClasses().isEmpty() || (pcla != null && k.getAvailableClasses().contains(pcla.getActiveClass().getId().toString()))) {
                    but = CategoryButton.Categorybuilder(Component.empty(), button -> {
                                index = k.getIndex();

                            })
                            .bounds(0, 0, 20, 20)
                            .list(k.getIndex(), cat, true, k.getAvailableClasses())
                            .tooltip(Tooltip.create(Component.translatable(k.getHoverTxt())))
                            .build();
                }
                if(but == null) {
                    but = CategoryButton.Categorybuilder(Component.empty(), button -> {
                                index = k.getIndex();

                            })
                            .bounds(0, 0, 20, 20)
                            .list(k.getIndex(), cat, true, k.getAvailableClasses())
                            .tooltip(Tooltip.create(Component.translatable("witcherworld.no_same_class")))
                            .build();
                            // Disabled buttons keep this state, because render only changes active
                            // on buttons whose class check passes.
                            but.active = false;
                }



                categoriesButton.add(but);
                this.addWidget(but);
            }

        });

        if (!proffesion.isEmpty()) {
            // Trading category ids are offset by 90 to keep them apart from crafting ones
            RecipeCategoryRegistry.AllCategories.forEach(k -> {
                // Only trading categories linked to this screen's profession are built. Their
                // lists and click handlers use the offset id, while the button's row index stays
                // the raw category index.
                if (k.getCraftingOrTrade().equals("trading") && k.getLinkedProfession().equals(proffesion)) {
                    CustomCategoryList cat = new CustomCategoryList(this, 230, 80 + Math.max(52, this.height - 128 - 16) - 8, this.minecraft, (k.getIndex() + 90), k.getCategoryId(), k.getItemId(), false);
                    cat.setPosition(33, 35);
                    categories.add(cat);
                    this.addWidget(cat);
                    CategoryButton but = null;
                    if (k.getAvailableClasses().isEmpty() || (pcla != null && k.getAvailableClasses().contains(pcla.getActiveClass().getId().toString()))) {
                        but = CategoryButton.Categorybuilder(Component.empty(), button -> {
                                    index = (k.getIndex() + 90);

                                })
                                .bounds(0, 0, 20, 20)
                                .list(k.getIndex(), cat, false, k.getAvailableClasses())
                                .tooltip(Tooltip.create(Component.translatable(k.getHoverTxt())))
                                .build();
                    }
                    if(but == null) {
                        but = CategoryButton.Categorybuilder(Component.empty(), button -> {
                                    index = (k.getIndex() + 90);

                                })
                                .bounds(0, 0, 20, 20)
                                .list(k.getIndex(), cat, false, k.getAvailableClasses())
                                .tooltip(Tooltip.create(Component.translatable("witcherworld.no_same_class")))
                                .build();
                        but.active = false;
                    }
                    categoriesButton.add(but);
                    this.addWidget(but);
                }
            });
        }

        this.craftItemButton = Button.builder(Component.translatable("witcherworld.craft"), button -> {
                    craft();

                })
                .bounds(0, 0, 80, 20).build();
        this.addWidget(craftItemButton);

        // The swap button exists only when trading is true here. Toggling it resets index to 0, so
        // no list from the previous mode stays selected.
        if (trading) {
            this.swapTradeButton = Button.builder(Component.empty(), button -> {
                        trading = !trading;
                        index = 0;

                    })
                    .bounds(0, 0, 20, 20)
                    .tooltip(Tooltip.create(Component.translatable("witcherworld.trading")))
                    .build();
            this.addWidget(swapTradeButton);
        }

        searchBox = new EditBox(font, 120, 8, 90, 20, Component.literal(""));
        // onEdited("") runs once before the box is added. It clears any selection and fills both
        // search lists with the empty filter.
        searchBox.setMaxLength(32500);
        searchBox.setResponder(this::onEdited);
        onEdited("");
        this.addWidget(searchBox);
    }

    /**
     * Item slots drawn in the current frame with their screen positions. render clears and refills
     * it, and renderTooltip and mouseClicked hit-test against it.
     */
    List<UsefulSlot> useSlot = new ArrayList<>();

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        useSlot.clear();
        guiGraphics.setColor(0.25F, 0.25F, 0.25F, 1.0F);
        this.renderMenuBackgroundTexture(guiGraphics, ResourceLocation.withDefaultNamespace("textures/block/stone.png"), 0, 0, 0.0F, 0.0F, this.width, this.height);
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Half the difference between this screen's size and the current screen's size is used as
        // an offset for the header and the detail panel.
        int edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;
        int edgeSpacingY = (this.height - this.minecraft.screen.height) / 2;


        // Category lists draw only while the search text is blank. The one whose id matches index
        // takes focus unless the search box holds it, so keyboard input reaches that list.
        categories.forEach(c -> {
            if (searchBox.getValue().isBlank()) {
                c.render(guiGraphics, mouseX, mouseY, partialTicks);
                if (this.index == c.id) {
                    if (!searchBox.isFocused()) {
                        this.setFocused(c);
                    }
                }
            }
        });

        // With search text present, a search list draws instead, chosen by whether a profession is
        // set, and it takes the same focus.
        if (!searchBox.getValue().isBlank()) {
            if (proffesion.isEmpty()) {
                searchCategoryList.render(guiGraphics, mouseX, mouseY, partialTicks);
                if (!searchBox.isFocused()) {
                    this.setFocused(searchCategoryList);
                }
            } else {
                searchTradeCategoryList.render(guiGraphics, mouseX, mouseY, partialTicks);
                if (!searchBox.isFocused()) {
                    this.setFocused(searchTradeCategoryList);
                }
            }
        }

        // The outer loop walks row numbers and the inner loop finds the button whose index equals
        // that row. A button with index 3 is therefore drawn at y = 35 + 60 = 95, with its
        // category icon 2 pixels lower and to the right.
        for (int i = 0; i < categoriesButton.size(); i++) {
            for (CategoryButton b : categoriesButton) {
                PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Only buttons allowed for the player's class are toggled. Crafting buttons are
                // active when trading is false and trading buttons are active when it is true.
                if (b.classes.isEmpty() || (pcla != null && b.classes.contains(pcla.getActiveClass().getId().toString()))) {
                    if (b.isCraft && !trading) {
                        b.active = true;
                    }
                    if (b.isCraft && trading) {
                        b.active = false;
                    }

                    if (!b.isCraft && !trading) {
                        b.active = false;
                    }
                    if (!b.isCraft && trading) {
                        b.active = true;
                    }
                }
                if (b.isCraft && b.index == i && !trading) {
                    b.setX(10);
                    b.setY(35 + (20 * i));
                    b.render(guiGraphics, mouseX, mouseY, partialTicks);
                    // The icon comes from the category list's itemDisplay id, parsed as a resource
                    // location and looked up in the item registry.
                    guiGraphics.renderFakeItem(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(b.list.itemDisplay))), 12, 37 + (20 * i));
                }
                // Trading buttons are drawn only on a profession screen in trading mode. Crafting
                // buttons are drawn only when trading is off.
                if (!proffesion.isEmpty()) {
                    if (!b.isCraft && b.index == i && trading) {
                        b.setX(10);
                        b.setY(35 + (20 * i));
                        b.render(guiGraphics, mouseX, mouseY, partialTicks);
                        guiGraphics.renderFakeItem(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(b.list.itemDisplay))), 12, 37 + (20 * i));
                    }
                }
            }
        }

        if (swapTradeButton != null) {
            swapTradeButton.setX(265);
            swapTradeButton.setY(35);
            swapTradeButton.render(guiGraphics, mouseX, mouseY, partialTicks);
            // The swap button's icon shows the mode the button switches to: coins while crafting
            // and vitriol while trading.
            if (!trading) {
                guiGraphics.renderFakeItem(new ItemStack(ItemRegistry.COINS.get()), 267, 36);
            } else {
                guiGraphics.renderFakeItem(new ItemStack(ItemRegistry.VITRIOL.get()), 267, 37);
            }
        }
        if (trading) {
            guiGraphics.drawString(this.minecraft.font, Component.translatable("witcherworld.trading"), edgeSpacingX + 50, edgeSpacingY + 15, 16777215);
        } else {
            guiGraphics.drawString(this.minecraft.font, Component.translatable("witcherworld.alchemy"), edgeSpacingX + 50, edgeSpacingY + 15, 16777215);
        }
        searchBox.render(guiGraphics, mouseX, mouseY, partialTicks);
        if (selected != null) {

            // The result item is registered in useSlot so it shows a normal item tooltip on hover.
            ItemStack item = selected.getItem();
            guiGraphics.renderFakeItem(item, edgeSpacingX + 310, edgeSpacingY + 30);
            guiGraphics.renderItemDecorations(font, item, edgeSpacingX + 310, edgeSpacingY + 30);
            useSlot.add(new UsefulSlot(item, edgeSpacingX + 310, +edgeSpacingY + 30));
            guiGraphics.drawString(this.minecraft.font, item.getHoverName(), edgeSpacingX + 340, edgeSpacingY + 34, 16777215);
            craftItemButton.setX(edgeSpacingX + 310);
            craftItemButton.setY(edgeSpacingY + 220);
            craftItemButton.render(guiGraphics, mouseX, mouseY, partialTicks);
            // active is refreshed on every frame from the player's current inventory. That keeps
            // the craft button usable only while isCrafteable() holds.
            craftItemButton.active = this.isCrafteable();
            int itemCount;
            // Ingredients are laid out in columns 100 pixels apart with up to 8 rows each, and
            // this local index runs across all columns. With 18 ingredients there are 9 columns:
            // the first holds 8, the second 8, the third 2 and the rest stay empty. With 5
            // ingredients there are 2 columns, and all 5 land in the first.
            if (selected.getIngredients().size() > 1) {
                itemCount = selected.getIngredients().size() / 2;
            } else {
                itemCount = selected.getIngredients().size();
            }
            int index = 0;
            for (int x = 0; x < itemCount; x++) {
                for (int y = 0; y < 8 && index >= 0 && index < selected.getIngredients().size(); index++, y++) {
                    int count = selected.getIngredients().get(index).getCount();
                    int playerCount = inv.countItem(selected.getIngredients().get(index).getItem());

                    // Tiered ingredients count only inventory stacks of the same item and tier.
                    // countItem above would count every tier of the item.
                    if (selected.getIngredients().get(index).has(DataComponentRegistry.ITEM_TIER)) {
                        playerCount = 0;
                        for (int j = 0; j < inv.getContainerSize(); ++j) {
                            ItemStack itemstack = inv.getItem(j);
                            if (WitcherUtil.isSameItemSameTier(selected.getIngredients().get(index), itemstack)) {
                                playerCount += itemstack.getCount();
                            }
                        }
                    }
                    // Ingredient slots are flagged so hovering shows a recipe tooltip and
                    // shift-clicking crafts that ingredient's own recipe. The hit box sits one
                    // pixel above the drawn icon.
                    useSlot.add(new UsefulSlot(selected.getIngredients().get(index), edgeSpacingX + 310 + (x * 100), edgeSpacingY + 59 + (y * 20)).setAsIngredientSlot());
                    guiGraphics.renderFakeItem(selected.getIngredients().get(index), edgeSpacingX + 310 + (x * 100), edgeSpacingY + 60 + (y * 20));
                    // The have/need text uses one color when the player holds fewer than the
                    // recipe needs and another when the amount is met.
                    if (playerCount < count) {
                        guiGraphics.drawString(font, playerCount + " / " + count, edgeSpacingX + 350 + (x * 100), edgeSpacingY + 66 + (y * 20), 14031373);
                    } else {
                        guiGraphics.drawString(font, playerCount + " / " + count, edgeSpacingX + 350 + (x * 100), edgeSpacingY + 66 + (y * 20), 4509973);
                    }
                }
            }
        }


        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (UsefulSlot slot : useSlot) {
            // Each slot under the cursor draws its own tooltip. Overlapping 16-pixel boxes could
            // therefore draw more than one tooltip.
            if (isMouseOverSlot(mouseX, mouseY, slot)) {
                if (slot.isRecipeIngredient()) {
                    Optional<WitcherRecipesRegistry> modRecipes = WitcherRecipesRegistry.getByItem(slot.getItem(), "crafting");
                    DiagramAttachment diagramAttachment = minecraft.player.getData(AttachmentsRegistry.DIAGRAMS);
                    // An ingredient shows a recipe tooltip only when it has a crafting recipe that
                    // needs no diagram, or whose result item's registry key is among the player's
                    // known diagrams. Otherwise the plain item tooltip is shown.
                    if ((modRecipes.isPresent() && !modRecipes.get().requiresDiagram()) || (modRecipes.isPresent() && modRecipes.get().requiresDiagram() && diagramAttachment.knowsDiagram(BuiltInRegistries.ITEM.getKey(modRecipes.get().getItem().getItem()).toString()))) {
                        guiGraphics.renderTooltip(font, List.of(Component.empty()), Optional.of(new RecipeToolTipRenderer.RecipeComponent(modRecipes.get())), mouseX, mouseY);
                    } else {
                        guiGraphics.renderTooltip(this.font, slot.getItem(), mouseX, mouseY);
                    }

                } else {
                    guiGraphics.renderTooltip(font, slot.getItem(), mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Crafts a given recipe, as used by shift-clicking an ingredient. It checks the inventory
     * first, then follows the same remove, copy, quest and packet steps as craft().
     */
    public void craft(WitcherRecipesRegistry recipe) {
        if (!isCrafteable(recipe)) return;
        if (recipe == null) return;
        DataComponentMap componentMap = null;
        int toRemove,temp,u,slot;
        // Each ingredient is taken from matching slots one at a time until its count is met. For a
        // need of 10 with slots holding 6 and 8, the first pass removes 6 (u = 6, total = 4) and
        // the second removes 4 from the 8-stack.
        for (int i = 0; i < recipe.getIngredients().size(); i++) {
            u = 0;
            for (int total = recipe.getIngredients().get(i).getCount(); total > 0; total -= u) {
                temp = 0;
                toRemove = total;
                u = 0;
                slot = recipe.getIngredients().get(i).has(DataComponentRegistry.ITEM_TIER) ? WitcherUtil.findSlotMatchingItemSameTier(inv, recipe.getIngredients().get(i)) : WitcherUtil.findSlotMatchingItem(inv, recipe.getIngredients().get(i));
                // If no matching slot is found, the method returns at once. No result is built and
                // no packet is sent.
                if (slot == -1) return;
                temp = inv.getItem(slot).getCount();
                // Components are kept from the latest armor, sword or tiered stack taken, so a
                // later such ingredient replaces an earlier one's map.
                if (inv.getItem(slot).getItem() instanceof ArmorItem || (inv.getItem(slot).getItem() instanceof SwordItem) || inv.getItem(slot).has(DataComponentRegistry.ITEM_TIER)) {
                    componentMap = inv.getItem(slot).getComponents();
                }
                if (toRemove == temp) {
                    inv.removeItem(slot, toRemove);
                    u = toRemove;
                } else if (toRemove < temp) {
                    inv.removeItem(slot, toRemove);
                    u = toRemove;
                } else if (toRemove > temp) {
                    inv.removeItem(slot, temp);
                    u = temp;
                }
            }
        }
        ItemStack itemCrafted = recipe.getItem().copy();
        // When trading an armor, sword or tiered result, it inherits the taken item's components
        // except tier, attribute modifiers, custom name and required level. Each filter compares
        // the component type's string form with those ids.
        if (trading && componentMap != null && (((itemCrafted.getItem() instanceof ArmorItem || itemCrafted.getItem() instanceof SwordItem || itemCrafted.has(DataComponentRegistry.ITEM_TIER))))) {
            itemCrafted.applyComponents(componentMap
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponentRegistry.ITEM_TIER.getId().toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponents.ATTRIBUTE_MODIFIERS.toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponents.CUSTOM_NAME.toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponentRegistry.ITEM_REQUIRED_LEVEL.getId().toString())));
        }
        Quest quest = Minecraft.getInstance().player.getData(AttachmentsRegistry.ACTIVE_QUEST);
        // Every pending CraftWitcherItemQuestStep of an active, unfinished, non-empty quest is
        // told about the crafted item. The quest is sent to the server once for each such step.
        if (quest != null && !quest.id.equals(QuestRegistry.EMPTY) && !quest.isCompleted(Minecraft.getInstance().player)) {
            List<QuestStep> steps = quest.getNextPendingSteps(Minecraft.getInstance().player);
            if (!steps.isEmpty()) {
                for (QuestStep step : steps) {
                    if (step instanceof CraftWitcherItemQuestStep) {
                        CraftWitcherItemQuestStep craftStep = (CraftWitcherItemQuestStep) step;
                        craftStep.onItemCrafted(Minecraft.getInstance().player, itemCrafted);
                        if (Minecraft.getInstance().player.level().isClientSide)
                            PacketDistributor.sendToServer(new SyncActivePlayerQuestPacket(quest));
                    }
                }
            }
        }

        // The server gets the result stack, the ingredient count and the ingredient list. The
        // inventory changes above were made only on the client's copy.
        PacketDistributor.sendToServer(new CustomCraftingPacket(itemCrafted, recipe.getIngredients().size(), recipe.getIngredients()));
    }

    /**
     * Returns true only if every ingredient is present in the needed amount. It stops at the first
     * shortfall, and an empty ingredient list gives true. Tiered ingredients are summed over
     * same-item, same-tier stacks, and others use countItem.
     */
    public boolean isCrafteable(WitcherRecipesRegistry recipe) {
        for (int i = 0; i < recipe.getIngredients().size(); i++) {
            if (recipe.getIngredients().get(i).has(DataComponentRegistry.ITEM_TIER)) {
                int count = 0;
                for (int j = 0; j < inv.getContainerSize(); ++j) {
                    ItemStack itemstack = inv.getItem(j);
                    if (WitcherUtil.isSameItemSameTier(recipe.getIngredients().get(i), itemstack)) {
                        count += itemstack.getCount();
                    }
                }
                if (count < recipe.getIngredients().get(i).getCount()) {
                    return false;
                }
            } else if (!(inv.countItem(recipe.getIngredients().get(i).getItem()) >= recipe.getIngredients().get(i).getCount())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Crafts the selected recipe with the same steps as craft(recipe) but no inventory check of
     * its own. It relies on the craft button being active only while isCrafteable() is true.
     */
    public void craft() {
        if (selected == null) return;
        DataComponentMap componentMap = null;
        int toRemove, temp, u, slot;
        for (int i = 0; i < selected.getIngredients().size(); i++) {
            u = 0;
            for (int total = selected.getIngredients().get(i).getCount(); total > 0; total -= u) {
                temp = 0;
                toRemove = total;
                u = 0;
                slot = selected.getIngredients().get(i).has(DataComponentRegistry.ITEM_TIER) ? WitcherUtil.findSlotMatchingItemSameTier(inv, selected.getIngredients().get(i)) : WitcherUtil.findSlotMatchingItem(inv, selected.getIngredients().get(i));
                // A missing slot ends the craft early without a packet, as in the other overload.
                if (slot == -1) return;
                temp = inv.getItem(slot).getCount();
                if (inv.getItem(slot).getItem() instanceof ArmorItem || (inv.getItem(slot).getItem() instanceof SwordItem) || inv.getItem(slot).has(DataComponentRegistry.ITEM_TIER)) {
                    componentMap = inv.getItem(slot).getComponents();
                }
                if (toRemove == temp) {
                    inv.removeItem(slot, toRemove);
                    u = toRemove;
                } else if (toRemove < temp) {
                    inv.removeItem(slot, toRemove);
                    u = toRemove;
                } else if (toRemove > temp) {
                    inv.removeItem(slot, temp);
                    u = temp;
                }
            }
        }
        ItemStack itemCrafted = selected.getItem().copy();
        // Component carry-over applies only in trading mode, as in the other overload.
        if (trading && componentMap != null && ((itemCrafted.getItem() instanceof ArmorItem || itemCrafted.getItem() instanceof SwordItem || itemCrafted.has(DataComponentRegistry.ITEM_TIER)))) {
            itemCrafted.applyComponents(componentMap
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponentRegistry.ITEM_TIER.getId().toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponents.ATTRIBUTE_MODIFIERS.toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponents.CUSTOM_NAME.toString()))
                    .filter(dataComponentType -> !dataComponentType.toString().equals(DataComponentRegistry.ITEM_REQUIRED_LEVEL.getId().toString())));
        }

        Quest quest = Minecraft.getInstance().player.getData(AttachmentsRegistry.ACTIVE_QUEST);
        if (quest != null && !quest.id.equals(QuestRegistry.EMPTY) && !quest.isCompleted(Minecraft.getInstance().player)) {
            List<QuestStep> steps = quest.getNextPendingSteps(Minecraft.getInstance().player);
            if (!steps.isEmpty()) {
                for (QuestStep step : steps) {
                    if (step instanceof CraftWitcherItemQuestStep) {
                        CraftWitcherItemQuestStep craftStep = (CraftWitcherItemQuestStep) step;
                        craftStep.onItemCrafted(Minecraft.getInstance().player, itemCrafted);
                        if (Minecraft.getInstance().player.level().isClientSide)
                            PacketDistributor.sendToServer(new SyncActivePlayerQuestPacket(quest));
                    }
                }
            }
        }

        // The packet is built from selected, which at this point is the same recipe whose
        // ingredients were removed.
        PacketDistributor.sendToServer(new CustomCraftingPacket(itemCrafted, selected.getIngredients().size(), selected.getIngredients()));
    }

    /**
     * Returns false when nothing is selected, so the craft button stays inactive until a recipe is
     * chosen.
     */
    public boolean isCrafteable() {
        if (selected == null) return false;
        return isCrafteable(selected);
    }

    private void onEdited(String string) {
        // Blank search text drops the selection. Both search lists are filtered even though only
        // one of them is shown for a given screen.
        if (string.isBlank()) {
            selected = null;
        }
        searchCategoryList.refreshList(string);
        searchTradeCategoryList.refreshList(string);

    }


    protected boolean isMouseOverSlot(int mouseX, int mouseY, UsefulSlot slot) {
        // The hit box is the 16 by 16 square starting at the slot's corner, inclusive on the left
        // and top edges and exclusive on the right and bottom. For a slot at x 310, mouse x 325 is
        // inside and 326 is outside.
        return mouseX >= slot.x && mouseY >= slot.y && mouseX < slot.x + 16 && mouseY < slot.y + 16;
    }


    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Both search lists always receive the scroll, whether or not they are drawn, and their
        // results are ignored.
        this.searchCategoryList.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        this.searchTradeCategoryList.mouseScrolled(mouseX, mouseY, scrollX, scrollY);

        for (int i = 0; i < categories.size(); i++) {

            // The category list matching index consumes the scroll and its result is returned.
            // Only when no list matches does the default handling run.
            if (index == categories.get(i).id) {
                return categories.get(i).mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            }
        }


        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }


    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (UsefulSlot slot : useSlot) {
            // A shift-left-click on an ingredient crafts that ingredient's own crafting recipe
            // directly. This follows the same diagram rule as the recipe tooltip.
            if (button == 0 && slot.isRecipeIngredient() && Screen.hasShiftDown() && isMouseOverSlot((int) mouseX, (int) mouseY, slot)) {
                Optional<WitcherRecipesRegistry> modRecipes = WitcherRecipesRegistry.getByItem(slot.getItem(), "crafting");
                modRecipes.ifPresent(witcherRecipesRegistry -> {
                    DiagramAttachment diagramAttachment = minecraft.player.getData(AttachmentsRegistry.DIAGRAMS);
                    if (!witcherRecipesRegistry.requiresDiagram() || (witcherRecipesRegistry.requiresDiagram() && diagramAttachment.knowsDiagram(BuiltInRegistries.ITEM.getKey(witcherRecipesRegistry.getItem().getItem()).toString()))) {
                        craft(witcherRecipesRegistry);
                    }
                });
            }
        }
        // The click is always passed on afterwards, so widgets such as the craft button still get
        // it even after a shift-craft.
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
