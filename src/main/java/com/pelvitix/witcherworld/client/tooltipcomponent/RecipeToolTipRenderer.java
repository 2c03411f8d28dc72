/*
 * Shows a crafting recipe in a tooltip: the result item and its name, one row per ingredient
 * comparing the player's count with the required count, then a craft hint. getHeight and
 * renderImage share the layout numbers, 25 for the header and 20 per row, so they must change
 * together.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class RecipeToolTipRenderer implements ClientTooltipComponent {
    private final RecipeComponent component;
    private final String craftMessage = "Shift + Left Click to Craft";

    public RecipeToolTipRenderer(RecipeComponent component) {
        this.component = component;
    }

    @Override
    public int getHeight() {
        // Header 25, plus 20 per ingredient, plus 20 for the hint line; two ingredients give 85.
        return 25 + (component.recipe.getIngredients().size() * 20) + 20;
    }

    @Override
    public int getWidth(Font font) {
        int nameWidth = font.width(component.recipe.getItem().getHoverName()) + 25;
        int messageWidth = font.width(craftMessage);
        int ingredientTextWidth = 0;
        for (ItemStack ingredient : component.recipe.getIngredients()) {
            // Every row is sized from the same two-digit placeholder, so this loop yields that
            // width plus 25 when any ingredient exists and zero otherwise.
            int currentWidth = font.width("00 / 00") + 25;
            if (currentWidth > ingredientTextWidth) {
                ingredientTextWidth = currentWidth;
            }
        }
        return Math.max(nameWidth, Math.max(messageWidth, ingredientTextWidth));
    }

    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        Player player = Minecraft.getInstance().player;
        // Ingredient counts come from the local player's inventory, so with no player nothing is
        // drawn at all.
        if (player == null) {
            return;
        }

        ItemStack resultStack = component.recipe.getItem();
        guiGraphics.renderFakeItem(resultStack, x, y);
        guiGraphics.renderItemDecorations(font, resultStack, x, y);
        String resultName = resultStack.getHoverName().getString();
        guiGraphics.drawString(font, resultName, x + 22, y + 4, 0xFFFFFF);

        int startY = y + 25;
        List<ItemStack> ingredients = component.recipe.getIngredients();
        for (int i = 0; i < ingredients.size(); i++) {
            ItemStack ingredient = ingredients.get(i);
            int slotY = startY + i * 20;

            guiGraphics.renderFakeItem(ingredient, x, slotY);

            int requiredCount = ingredient.getCount();
            // Adds up all main inventory stacks that match the ingredient's item and components;
            // stacks of 3 and 5 count as 8.
            int playerCount = player.getInventory().items.stream()
                    .filter(stack -> ItemStack.isSameItemSameComponents(stack, ingredient))
                    .mapToInt(ItemStack::getCount)
                    .sum();

            String text = playerCount + " / " + requiredCount;
            // Green once the player holds at least the required amount, red otherwise.
            int color = (playerCount >= requiredCount) ? 0x44CF15 : 0xD61B1D;

            guiGraphics.drawString(font, text, x + 22, slotY + 4, color);
        }

        // The hint sits 5 pixels below the last ingredient row.
        int messageY = startY + ingredients.size() * 20 + 5;
        guiGraphics.drawString(font, craftMessage, x, messageY, 0xFFAA00);
    }

    public record RecipeComponent(WitcherRecipesRegistry recipe) implements TooltipComponent {}
}
