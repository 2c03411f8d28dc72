/*
 * A client screen for browsing the entries in BestiaryRegistry.registeredBestiary. init builds one
 * scrolling list and one tab button for each mob type whose render flag is set, plus a search
 * result list, a description list and a back button. The int index picks the active list by
 * matching each list's id. render draws the background, then the category lists and tab grid, and
 * the search box while no entry is open. Once an entry is open it also draws that entry's name,
 * model, mob-type slot and vulnerability items. renderEntry refills useSlot every frame, and
 * renderTooltip then reads it to find hovered slots.
 */
package com.pelvitix.witcherworld.client.gui.bestiary;

import com.pelvitix.witcherworld.client.gui.UsefulSlot;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class BestiaryScreen extends Screen {
    private BestiaryDescriptionList descriptionList;
    private BestiaryCategoryList searchList;


    /**
     * Assigned straight from the registry field in the constructor, so lookups by selectedMobId
     * read that same map.
     */
    public Map<String, BestiaryRegistry> entriesPool;
    /**
     * Key into entriesPool for the open entry; renderEntry calls get on it with no check, so it
     * must name a registered entry whenever entryOpened is true.
     */
    public String selectedMobId = "";
    private BestiaryButton goBack;
    public EditBox search;
    private String lastSearch = "";
    public int edgeSpacingX;

    /**
     * Compared against each category list's id: a type's position in MobTypesRegistry.Types for
     * type lists, -2 for the search list.
     */
    public int index = 0;

    /**
     * goBack copies this back into index when leaving an entry.
     */
    public int lastIndex = 0;

    /**
     * When true, the tab buttons and search box are hidden and renderEntry draws the selected
     * entry.
     */
    public boolean entryOpened;


    public int imageWidth;
    public int imageHeight;

    public List<BestiaryCategoryList> categoryLists = new ArrayList<>();

    public List<ContainerObjectSelectionList> allLists = new ArrayList<>();

    public List<Button> categoryButtons = new ArrayList<>();

    /**
     * Opens straight into an entry only when mobId is non-blank and registered; index -1 then
     * matches no list id, so scrolling falls through to Screen.
     */
    public BestiaryScreen(String mobId) {
        super(Component.empty());
        if (!mobId.isBlank() && BestiaryRegistry.registeredBestiary.containsKey(mobId))
        {
            this.selectedMobId = mobId;
            this.entryOpened = true;
            this.index = -1;
        }
        this.imageWidth = 280;
        this.imageHeight = 180;

        entriesPool = BestiaryRegistry.registeredBestiary;
    }

    @Override
    protected void init() {
        // init runs again whenever the screen is resized, so the lists are emptied first to avoid
        // duplicate lists and buttons.
        categoryLists.clear();
        categoryButtons.clear();
        allLists.clear();
        edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;
        this.search = new EditBox(font, width/2-120, height/4+107, 108, 20, Component.empty());
        this.addWidget(search);

        this.descriptionList = new BestiaryDescriptionList(this, 120, 150, this.minecraft, -1);
        this.descriptionList.setX(this.width/2+8);
        allLists.add(this.descriptionList);
        this.addWidget(descriptionList);

        // i is the type's position among all Types values, so skipped types leave gaps in list ids
        // but keep their texture column.
        for(int i = 0; i< MobTypesRegistry.Types.values().length; i++)
        {
            if(Arrays.stream(MobTypesRegistry.Types.values()).toList().get(i).render)
            {
                BestiaryCategoryList cat = new BestiaryCategoryList(this, 118, 150, this.minecraft, i, Arrays.stream(MobTypesRegistry.Types.values()).toList().get(i).getName(), false);
                categoryLists.add(cat);
                allLists.add(cat);
                cat.setX(this.width/2+8);
                this.addWidget(cat);
                int finalI = i;
                // Texture x offset is i*20, so the type at position 3 uses column 60. Clicking
                // also clears the search text, because a non-blank query would force index back to
                // -2 on the next frame.
                LegacyImageButton but = new LegacyImageButton(0, 0, 18, 18, 0+i*20, 0, 19, ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_ui.png"), 350, 250, b -> {index = finalI; search.setValue("");});
                but.setTooltip(Tooltip.create(Component.literal(Arrays.stream(MobTypesRegistry.Types.values()).toList().get(finalI).getName())));
                categoryButtons.add(but);
                this.addRenderableWidget(but);
            }
        }
        // The search list takes id -2, the value renderCategories forces while a query is typed.
        BestiaryCategoryList search_cat = new BestiaryCategoryList(this, 118, 150, this.minecraft, -2, "", true);
        searchList = search_cat;
        categoryLists.add(search_cat);
        allLists.add(search_cat);
            search_cat.setX(this.width/2+8);
        this.addWidget(search_cat);

        // Leaving an entry clears the selection and returns to the previous category.
        goBack = new BestiaryButton(0,0,10,10, Component.literal("<"), b -> {selectedMobId = ""; index = lastIndex; entryOpened = false;});
        this.addWidget(goBack);
        super.init();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F,1.0F,1.0F,1.0F);
        // Centers the 280x180 background horizontally; the vertical position comes from
        // height/4-20 instead of edgeSpacingY. The texture sheet is 400x180.
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(TEXTURE, edgeSpacingX, this.height/4-20, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 400, 180);

        renderCategories(guiGraphics, mouseX, mouseY, partialTicks);
        renderEntry(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Hover areas for tooltips; renderEntry clears and refills it on every frame an entry is open.
     */
    List<UsefulSlot> useSlot = new ArrayList<>();

    public void renderCategories(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks)
    {
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        categoryLists.forEach(c -> c.render(guiGraphics, mouseX, mouseY, partialTicks));
        if(!entryOpened)
        {
            this.search.render(guiGraphics, mouseX, mouseY, partialTicks);
            // The search list is rebuilt only when the text differs from lastSearch, not on every
            // frame.
            if(!search.getValue().isBlank())
            {
                // -2 selects the search result list
                this.index = -2;
                if(!lastSearch.equals(search.getValue()))
                {
                    lastSearch = search.getValue();
                    searchList.UpdateList();
                }
            }
        }

        // Buttons form a grid four wide with ceil(size/4) rows, 25 px apart: 6 buttons give 1.5,
        // rounded to 2 rows, and the second row stops after two.
        double buttCount = (float)categoryButtons.size()/4;
        buttCount = Math.ceil(buttCount);
        // Local counter over categoryButtons that shadows the index field.
        int index = 0;
        for(int y = 0; y < buttCount; y++) {
            for (int x = 0; x < 4; x++) {
                if (index <= categoryButtons.size()-1) {
                    categoryButtons.get(index).setX(this.width / 2 - 115 + x * 25);
                    categoryButtons.get(index).setY(this.height / 4 + y * 25);
                    categoryButtons.get(index).render(guiGraphics, mouseX, mouseY, partialTicks);
                    categoryButtons.get(index).active = !entryOpened;
                    categoryButtons.get(index).visible = !entryOpened;
                    index++;
                } else break;
            }
        }
    }

    public void renderEntry(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks)
    {
        // A null description list means init has not built the widgets, so the screen closes
        // instead of drawing.
        if(descriptionList == null) onClose();
        else
        if(entryOpened)
        {
            useSlot.clear();
            int edgeSpacingX = (this.width - this.minecraft.screen.width) / 2;
            int edgeSpacingY = (this.height - this.minecraft.screen.height) / 2;

            goBack.setX(this.width / 2-129);
            goBack.setY(this.height / 4 + 140);
            goBack.render(guiGraphics, mouseX, mouseY, partialTicks);
            descriptionList.updateDescription(this);
            descriptionList.render(guiGraphics, mouseX, mouseY, partialTicks);

            // Uses the entry's own name when it is non-blank; otherwise it creates an entity from
            // the type named by selectedMobId and uses its display name.
            String entryName = !entriesPool.get(selectedMobId).getEntryName().isBlank() ? entriesPool.get(selectedMobId).getEntryName() :
                BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(selectedMobId)).create(Minecraft.getInstance().level).getDisplayName().getString();

            guiGraphics.drawString(this.minecraft.font, entryName, this.width / 2 - 67 - (this.font.width(entryName)) / 2, this.height / 4 - 45 + 36, 0, false);
            guiGraphics.drawString(this.minecraft.font, Component.literal(Component.translatable("witcherworld.vulnerable_against").getString() + " :"), this.width/2-120, this.height/4+105, 0, false);
            guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_bestiary.png"), this.width / 2 - 120, this.height / 4 + 18, 0, 40.0F, 0.0F, 8, 8, 256, 256);
            // A blank custom tag means the built-in type keyed by the entry's mob id supplies the
            // slot data; otherwise the custom type registered under that tag does.
            if(entriesPool.get(selectedMobId).getCustomMobTag().isBlank()) { useSlot.add(new UsefulSlot(MobTypesRegistry.AllTypes.get(entriesPool.get(selectedMobId).getMobId()).getData(), this.width / 2 - 125, this.height / 4 + 14)); }
            else { useSlot.add(new UsefulSlot(CustomMobTypesRegistry.AllCustomTypes.get(entriesPool.get(selectedMobId).getCustomMobTag()).getData(), this.width / 2 - 125, this.height / 4 + 14)); }

            // If the NBT string fails to parse, tag stays null and the entity is drawn with
            // default data; errors thrown by load are ignored.
            CompoundTag tag = null;
            try {
                tag = CompoundTagArgument.compoundTag().parse(new StringReader(entriesPool.get(selectedMobId).getMobNbt()));
            } catch (CommandSyntaxException e1) {
                e1.printStackTrace();
            }
            // A fresh entity is created on every frame an entry is open.
            LivingEntity entity = (LivingEntity) BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(entriesPool.get(selectedMobId).getMobId())).create(Minecraft.getInstance().level);
            if(tag != null)
            {
                try {
                    entity.load(tag);
                }
                catch (Exception e){}
            }
            WitcherUtil.renderEntityInInventoryFollowsMouse(guiGraphics, this.width / 2 - 40, this.height / 4 + 100, edgeSpacingX + 160, edgeSpacingY + 80, entriesPool.get(selectedMobId).getMobRenderScale(), 0.0F, mouseX, mouseY, entity, false);

            // The ceil does not change the whole-number size, so this is one row of slots 20 px
            // apart; the third item sits at x offset 40.
            double itemCount = (float)entriesPool.get(selectedMobId).getVulnerableAgainst().size();
            itemCount = Math.ceil(itemCount);
            int index = 0;
            for(int x = 0; x < itemCount; x++)
            {
                if(index <= entriesPool.get(selectedMobId).getVulnerableAgainst().size()-1) {
                    ItemStack itm = entriesPool.get(selectedMobId).getVulnerableAgainst().get(index);
                    useSlot.add(new UsefulSlot(itm, this.width / 2 - 120 + x * 20, this.height / 4 + 121));
                    guiGraphics.renderFakeItem(itm, this.width / 2 - 120 + x * 20, this.height / 4 + 121);
                    guiGraphics.blit(ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/contract_bestiary.png"), this.width / 2 - 121 + x * 20, this.height / 4 + 120, 0, 20.0F, 0.0F, 18, 18, 256, 256);
                    index++;
                }
                else break;
            }

            // Tooltips are drawn last so they appear on top of the entry.
            this.renderTooltip(guiGraphics, mouseX, mouseY);
        }
    }
    /**
     * A slot whose item is the ItemStack.EMPTY instance is the mob-type slot. Its strings are
     * listed as translated lines, leaving out the five sign names; any other slot shows the item's
     * normal tooltip.
     */
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (UsefulSlot slot : useSlot) {
            if (this.isMouseOverSlot(mouseX, mouseY, slot)) {
                if(slot.getItem() != ItemStack.EMPTY) guiGraphics.renderTooltip(this.minecraft.font, slot.getItem(), mouseX, mouseY);

                else {
                    List<Component> temp = new ArrayList<>();
                    temp.add(Component.translatable("witcherworld.ui.mob_type").withStyle(ChatFormatting.GRAY));
                    temp.add(Component.literal("   "));
                    for (String s : slot.strings) {
                        if(!s.equals("igni") && !s.equals("aard") && !s.equals("quen") && !s.equals("axii") && !s.equals("yrden"))
                        temp.add(Component.literal("- "+ Component.translatable("witcherworld.ui."+s).getString()));
                    }
                    guiGraphics.renderComponentTooltip(this.font, temp, mouseX, mouseY);
                }
            }
        }
    }

    protected boolean isMouseOverSlot(int mouseX, int mouseY, UsefulSlot slot) {
        // Hit box is 16x16 from the slot's corner: a slot at x=100 covers mouse x 100 to 115.
        return mouseX >= slot.x && mouseY >= slot.y && mouseX < slot.x + 16 && mouseY < slot.y + 16;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY)
    {
        for(int i = 0; i < categoryLists.size(); i++)
        {
            if(index == categoryLists.get(i).id)
            {
                return categoryLists.get(i).mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Background sheet drawn first in render.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/bestiary.png");
}
