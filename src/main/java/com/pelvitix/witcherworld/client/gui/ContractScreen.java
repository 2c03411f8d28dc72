/*
 * Shows the contract on the item in hand. init takes the main-hand stack if it carries contract
 * data, otherwise the off-hand stack, and keeps both the data component and the contract read from
 * it. render closes the screen when either is missing. Otherwise it draws the description,
 * progress, delivery target and reward rows, starting a quarter of the way down the screen.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.common.contracts.DestroyNestContract;
import com.pelvitix.witcherworld.common.contracts.KillContract;
import com.pelvitix.witcherworld.common.data.contracts.ItemContractReward;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.common.item.ContractItem;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Shows the contract held by the player: its description, progress, whom to deliver it to and
 * its rewards.
 */
public class ContractScreen extends Screen {
    private ContractData data;
    private AbstractContract contract;

    public ContractScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();
        ItemStack stack = this.minecraft.player.getMainHandItem();
        if (!stack.has(DataComponentRegistry.CONTRACT_DATA)) {
            stack = this.minecraft.player.getOffhandItem();
        }
        // If neither hand holds contract data, the off-hand stack is used anyway and data comes
        // back null, which render handles.
        this.data = stack.get(DataComponentRegistry.CONTRACT_DATA);
        this.contract = ContractItem.getContract(stack);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // Checked on every frame, so a screen opened without a contract closes on its first frame.
        if (this.data == null || this.contract == null) {
            this.onClose();
            return;
        }
        int x = this.width / 2 - 100;
        int y = this.height / 4;

        guiGraphics.drawWordWrap(this.font, Component.translatable(this.contract.getQuestDescription()), x, y, 200, 0xFFFFFF);
        // Fixed room left for the wrapped description before the progress line.
        y += 50;

        // Only kill and nest contracts have a target count; any other contract shows 0 as the
        // required amount.
        int required = this.contract instanceof KillContract kill ? kill.getMobCount()
                : this.contract instanceof DestroyNestContract nest ? nest.getNestCount() : 0;
        // Progress reads, for example, "3 / 5" until the contract is completed, then a green
        // "Completed".
        Component progress = this.data.completed()
                ? Component.literal("Completed").withStyle(ChatFormatting.GREEN)
                : Component.literal(this.data.questProgress() + " / " + required);
        guiGraphics.drawString(this.font, progress, x, y, 0xFFFFFF);
        y += 14;

        // A contract without a delivery text skips this line, and its rewards move up by 14
        // pixels.
        if (!this.contract.getDeliverToTxt().isEmpty()) {
            guiGraphics.drawString(this.font, Component.translatable(this.contract.getDeliverToTxt()), x, y, 0xC0C0C0);
            y += 14;
        }

        for (ItemContractReward reward : this.contract.getRewards()) {
            // Each reward row is 20 pixels tall: the item icon at x, and its name and count range,
            // such as "Iron Ingot / 1-3", 20 pixels to the right and 4 down.
            guiGraphics.renderFakeItem(reward.itemStack(), x, y);
            guiGraphics.drawString(this.font, reward.itemStack().getHoverName().getString() + " / " + reward.minCount() + "-" + reward.maxCount(), x + 20, y + 4, 0xF2F2F2);
            y += 20;
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
