/*
 * Builds one scrollable page of bestiary buttons for a single category. The page shows only while
 * the owning BestiaryScreen's index equals this list's id and no mob is selected. The constructor
 * fills the page from BestiaryRegistry, keeping entries whose entity comes from a loaded mod, is
 * living and not an armor stand, and whose type data includes the category. A search page starts
 * empty, and UpdateList refills it from the screen's search box. Clicking an entry's button writes
 * the chosen id into the screen's selectedMobId, records this page in lastIndex and sets index to
 * -1, which hides this page until the screen changes index again.
 */
package com.pelvitix.witcherworld.client.gui.bestiary;

import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.ModList;

public class BestiaryCategoryList extends ContainerObjectSelectionList<BestiaryCategoryList.Entry> {

    /**
     * The screen whose index, selectedMobId, search and entry fields this list and its BeastEntry
     * buttons read and write.
     */
    final BestiaryScreen best;

    int maxNameWidth;
    /**
     * Page number compared against best.index to decide whether this page is shown; set from the
     * index constructor argument.
     */
    public int id = 0;
    String category;
    boolean isCraft;

    public BestiaryCategoryList(BestiaryScreen screen, int width, int height, Minecraft minecraft, int index, String category, boolean isSearch) {
        // The top edge is a quarter of the screen height minus 10, and each row is 20 px tall; for
        // example, a screen height of 240 gives y = 50.
        super(minecraft, width, height, screen.height / 4 - 10, 20);
        this.category = category;
        this.id = index;
        this.best = screen;
        this.setRenderHeader(false, 0);

        // A HashMap, so the order of the rows follows hash order rather than registration order.
        Map<String, BestiaryRegistry> beast = new HashMap<>();

        // Search pages skip this filter and stay empty until UpdateList runs.
        if(!isSearch) {
        BestiaryRegistry.registeredBestiary.forEach((key, entry) -> {
            // Entries without a custom tag are typed by their mob id in MobTypesRegistry, and
            // tagged entries are typed by the tag in CustomMobTypesRegistry.
            if (entry.getCustomMobTag().isBlank()) {
                // The mob's namespace must belong to a loaded mod, and a test instance created in
                // the client level must be a LivingEntity but not an ArmorStand; an instance is
                // created for each of the two instanceof checks.
                if (MobTypesRegistry.AllTypes.containsKey(entry.getMobId()) && ModList.get().isLoaded(ResourceLocation.parse(entry.getMobId()).getNamespace()) && BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof LivingEntity && !(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof ArmorStand)) {
                    // Category membership is a contains test on the type's data.
                    if (MobTypesRegistry.AllTypes.get(entry.getMobId()).getData().contains(category))
                        beast.put(key, entry);
                }
            } else {
                if (CustomMobTypesRegistry.AllCustomTypes.containsKey(entry.getCustomMobTag()) && ModList.get().isLoaded(ResourceLocation.parse(entry.getMobId()).getNamespace()) && BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof LivingEntity && !(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof ArmorStand)) {
                    if (CustomMobTypesRegistry.AllCustomTypes.get(entry.getCustomMobTag()).getData().contains(category))
                        beast.put(key, entry);
                }
            }
        });
        }

        // Passes the registry key as the third argument, which the button uses as selectedMobId
        // when the entry has its own name.
        beast.forEach((key, entry) -> this.addEntry(new BestiaryCategoryList.BeastEntry(entry.getMobId(), entry.getEntryName(), key)));
    }

    /**
     * Draws only on the active page and only while no mob is selected, so the description view
     * takes its place once a mob is chosen.
     */
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if(best.index == id)
        if(best.selectedMobId.isBlank()) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    protected void renderListBackground(GuiGraphics guiGraphics) {
        RenderSystem.enableBlend();
        ResourceLocation background = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_list_background.png");
        // Samples the 32x32 background texture from offsets that include the scroll amount, so the
        // background moves with the rows.
        guiGraphics.blit(background, this.getX(), this.getY(), this.getRight(), this.getBottom() + (int) this.getScrollAmount(), this.getWidth(), this.getHeight(), 32, 32);
        RenderSystem.disableBlend();


    }

    protected void renderListSeparators(GuiGraphics guiGraphics) {
        // Separators are drawn at 20% alpha, and the colour is reset to opaque afterwards so later
        // draws are not faded.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.2F);
        super.renderListSeparators(guiGraphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Uses the same gate as renderWidget, so hidden pages do not take clicks meant for the visible
     * one.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(best.index == id)
            if(best.selectedMobId.isBlank()) {
                return super.mouseClicked(mouseX, mouseY, button);
            }
        return false;
    }

    protected boolean scrollbarVisible() {
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if(best.index == id)
            if(best.selectedMobId.isBlank()) {
                return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            }
        return false;
    }

    /**
     * Rebuilds the page from the search text, keeping registry entries whose key path contains the
     * search box value; an empty search matches every path. Only MobTypesRegistry is checked here,
     * by mob id, and no category filter applies.
     */
    public void UpdateList() {
        {
            this.clearEntries();

            Map<String, BestiaryRegistry> beast = new HashMap<>();

            BestiaryRegistry.registeredBestiary.forEach((key, entry) -> {

                // Applies the same loaded-mod and living-entity checks as the constructor;
                // ResourceLocation.parse(key) below needs every registry key to parse.
                if (MobTypesRegistry.AllTypes.containsKey(entry.getMobId()) && ModList.get().isLoaded(ResourceLocation.parse(entry.getMobId()).getNamespace()) && BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof LivingEntity && !(BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entry.getMobId())).create(Minecraft.getInstance().level) instanceof ArmorStand)) {
                    if (ResourceLocation.parse(key).getPath().contains(best.search.getValue()))
                        beast.put(key, entry);
                }
            });

            beast.forEach((key, entry) -> this.addEntry(new BestiaryCategoryList.BeastEntry(entry.getMobId(), entry.getEntryName(), key)));

        }

    }



    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<BestiaryCategoryList.Entry> {
        public Entry() {
        }
    }

    @OnlyIn(Dist.CLIENT)
    public class BeastEntry extends BestiaryCategoryList.Entry {
        private final BestiaryButton entryButton;
        private final String name;

        /**
         * id is the mob's entity id, name is the entry's display name or translation key, and
         * custom is the registry key.
         */
        public BeastEntry(String id, String name, String custom) {
            // A null, empty or blank name falls back to the entity type's description id, which
            // Component.translatable then resolves.
            if(name != null && !name.isEmpty() && !name.isBlank()){
                this.name = name;
            } else {
                this.name = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(id)).getDescriptionId();
            }
            this.entryButton = new BestiaryButton(0, 0, 114, 20, Component.translatable(this.name), (button) -> {
                    // Tests the constructor argument rather than the fallback field, so only
                    // entries with their own name select by registry key.
                    if(name != null && !name.isEmpty() && !name.isBlank()){
                        best.selectedMobId = custom;
                    } else {
                    best.selectedMobId = id;
                    }
                    // lastIndex keeps this page's id so the screen can return to it, and setting
                    // index to -1 hides this page while the entry is open.
                    best.entryOpened = true;
                    best.lastIndex = BestiaryCategoryList.this.id;
                    best.index = -1;
            });
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // The button's x is fixed at 10 px right of the screen centre, whatever left is; y is
            // 18 px above the row's bottom, which is 2 px below the top for 20 px rows.
            this.entryButton.setX(best.width / 2 + 10);
            this.entryButton.setY(top + height - 18);
            // Hiding and deactivating the button on other pages keeps unseen buttons from being
            // hovered or clicked.
            this.entryButton.visible = best.index == BestiaryCategoryList.this.id;
            this.entryButton.active = best.index == BestiaryCategoryList.this.id;
            this.entryButton.render(guiGraphics, mouseX, mouseY, partialTick);
        }

        public boolean changeFocus(boolean focused) {
            return false;
        }

        /**
         * Making the button the only child lets the list forward clicks to it.
         */
        public List<? extends GuiEventListener> children() {
            return ImmutableList.of(this.entryButton);
        }

        public List<? extends NarratableEntry> narratables() {
            return ImmutableList.of(new NarratableEntry() {
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarratableEntry.NarrationPriority.HOVERED;
                }

                public void updateNarration(NarrationElementOutput output) {
                    // Narrates the stored name, which may be a raw translation key when the
                    // fallback was used.
                    output.add(NarratedElementType.TITLE, BestiaryCategoryList.BeastEntry.this.name);
                }
            });
        }
    }


}
