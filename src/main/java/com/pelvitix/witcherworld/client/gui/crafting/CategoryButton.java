/*
 * A button that also carries a page index, a CustomCategoryList, a crafting flag and a list of
 * class ids. Callers start with Categorybuilder, chain the setters on the nested Builder and call
 * build, which hands the Builder to the protected constructor. That constructor copies the extra
 * fields, passes geometry, label, press action and narration to Button, then applies the tooltip.
 */
package com.pelvitix.witcherworld.client.gui.crafting;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CategoryButton extends Button{
    public int index = 0;
    public CustomCategoryList list;
    /**
     * Boxed, so it stays null when the builder's list method was never called.
     */
    public Boolean isCraft;
    public List<String> classes;

    public static CategoryButton.Builder Categorybuilder(Component messageText, Button.OnPress onPressAction) {
        return new CategoryButton.Builder(messageText, onPressAction);
    }

    protected CategoryButton(int ind, CustomCategoryList lis,Boolean isCraft,List<String> classes,int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message, onPress, createNarration);
        this.index = ind;
        this.list = lis;
        this.isCraft = isCraft;
        this.classes = classes;
    }

    /**
     * The tooltip is applied after construction because Button's constructor takes no tooltip.
     */
    protected CategoryButton(CategoryButton.Builder builder) {
        this(builder.index, builder.list,builder.isCraft,builder.classes, builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.createNarration);
        this.setTooltip(builder.tooltip);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        @Nullable
        private Tooltip tooltip;
        private int x;
        private int y;
        /**
         * Defaults of 150 by 20 apply unless width, size or bounds is called; x and y default to
         * 0.
         */
        private int width = 150;
        private int height = 20;
        private Button.CreateNarration createNarration;
        private int index = 0;
        private CustomCategoryList list;
        private Boolean isCraft;
        private List<String> classes;

        public Builder(Component messageText, Button.OnPress onPressAction) {
            // Narration falls back to Button's default unless createNarration replaces it.
            this.createNarration = DEFAULT_NARRATION;
            this.message = messageText;
            this.onPress = onPressAction;
        }

        public CategoryButton.Builder pos(int posX, int posY) {
            this.x = posX;
            this.y = posY;
            return this;
        }

        public CategoryButton.Builder width(int newWidth) {
            this.width = newWidth;
            return this;
        }

        /**
         * Unlike width, this also replaces the default height.
         */
        public CategoryButton.Builder size(int newWidth, int newHeight) {
            this.width = newWidth;
            this.height = newHeight;
            return this;
        }

        public CategoryButton.Builder bounds(int boundsX, int boundsY, int boundsWidth, int boundsHeight) {
            // Simply chains pos then size; the two set separate fields, so their order does not
            // matter.
            return this.pos(boundsX, boundsY).size(boundsWidth, boundsHeight);
        }

        /**
         * Sets all four extra fields at once; skipping this call leaves index at 0 and the others
         * null.
         */
        public CategoryButton.Builder list(int index, CustomCategoryList list,Boolean isCraft,List<String> classes) {
            this.index = index;
            this.list = list;
            this.isCraft = isCraft;
            this.classes = classes;

            return this;
        }

        public CategoryButton.Builder tooltip(@Nullable Tooltip newTooltip) {
            this.tooltip = newTooltip;
            return this;
        }

        public CategoryButton.Builder createNarration(Button.CreateNarration narration) {
            this.createNarration = narration;
            return this;
        }

        public CategoryButton build() {
            // CategoryButton::new resolves to the protected constructor that takes a Builder.
            return this.build(CategoryButton::new);
        }

        /**
         * Lets callers supply their own constructor so a subclass can reuse this builder.
         */
        public CategoryButton build(Function<CategoryButton.Builder, CategoryButton> builder) {
            return builder.apply(this);
        }
    }
}
