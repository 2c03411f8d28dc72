/*
 * Draws a contract's item rewards in a tooltip as 20-pixel rows, with an item icon on the left and
 * its name and min-max count beside it. Sizing and both draw passes walk the same reward list in
 * order, so icon rows and text rows line up.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import com.pelvitix.witcherworld.common.data.contracts.ItemContractReward;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.joml.Matrix4f;

public class ContractRewardsToolTipRenderer implements ClientTooltipComponent {
    private final ContractRewardsToolTip rewards;
    private final int spacing;

    public ContractRewardsToolTipRenderer(ContractRewardsToolTip rewards) {
        // Fails fast if the client font is not yet loaded; the result is not kept.
        Objects.requireNonNull(Minecraft.getInstance().font);
        spacing = 9 + 2;
        this.rewards = rewards;
    }

    public int getHeight() {
        // Four pixels of padding plus 20 per reward, so three rewards give 64.
        return 4 + (20 * rewards.rewards.size());
    }

    public int getWidth(Font font) {
        int width = 0;
        for (ItemContractReward reward : this.rewards.rewards) {
            int lenght = font.width(reward.itemStack().getHoverName().getString() + " / " + reward.minCount() + "-" + reward.maxCount());
            if(lenght > width) {
                width = lenght;
            }
        }
        // Adds 20 so the text, which renderText starts 20 pixels right of x, fits beside the icon
        // column.
        return width + 20;
    }

    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        int u = y+5;
        for (ItemContractReward reward : this.rewards.rewards) {
            guiGraphics.renderFakeItem(reward.itemStack(), x, u);
            u += 20;
        }
    }

    @Override
    public void renderText(Font font, int mouseX, int mouseY, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
        // Text starts 10 below the row top while icons start 5 below, which sets each label lower
        // in its 20-pixel row.
        int u = mouseY + 10;
        for (ItemContractReward reward : this.rewards.rewards) {
            font.drawInBatch(reward.itemStack().getHoverName().getString() + " / " + reward.minCount() + "-" + reward.maxCount(), mouseX + 20, u, 0xF2F2F2, true, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, 0, 1);
            u += 20;
        }
    }

    public record ContractRewardsToolTip(List<ItemContractReward> rewards) implements TooltipComponent {}
}
