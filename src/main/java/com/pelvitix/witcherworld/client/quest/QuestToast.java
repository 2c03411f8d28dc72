/*
 * Shows a toast when a quest is added. For the first 1500 ms it shows a translated heading that
 * fades out. After that it shows the quest name, scaled to fit and underlined, with the quest
 * category's icon tinted in that category's colour, both fading in over 300 ms. It hides once 5000
 * ms times the notification multiplier has passed, or at once for a null quest.
 */
package com.pelvitix.witcherworld.client.quest;

import com.pelvitix.bjornlib.quest.types.Quest;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

public class QuestToast implements Toast {
    private static final ResourceLocation BACKGROUND_SPRITE = ResourceLocation.fromNamespaceAndPath("witcherworld", "toast/quest");


    public static final int DISPLAY_TIME = 5000;
    private final Quest quest;
    private boolean playedSound;

    public QuestToast(Quest quest) {
        this.quest = quest;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        guiGraphics.blitSprite(BACKGROUND_SPRITE, 0, 0, this.width(), this.height());
        if(quest != null){
            toastComponent.getMinecraft().font.split(quest.getName(), 125);
            int i = 0;
            if (timeSinceLastVisible < 1500L) {
                // Heading alpha byte: 255 until 1200 ms, then down to 0 at 1500; at 1400 ms it is
                // 100 / 300 * 255, floored to 85.
                int j = Mth.floor(Mth.clamp((float)(1500L - timeSinceLastVisible) / 300.0F, 0.0F, 1.0F) * 255.0F) << 24 | 67108864;
                guiGraphics.drawString(toastComponent.getMinecraft().font, Component.translatable("ui.toast.witcherworld.quest_added"), 12, 11, i | j, false);
            } else {
                // Fade-in for the name, rising from 0 at 1500 ms to 252 at 1800 ms and later, then
                // shifted into the top byte.
                int k1 = Mth.floor(Mth.clamp((float)(timeSinceLastVisible - 1500L) / 300.0F, 0.0F, 1.0F) * 252.0F) << 24 | 67108864;
                guiGraphics.pose().pushPose();
                int maxWidth = 125;
                int wordWidth = toastComponent.getMinecraft().font.width(quest.getName().getVisualOrderText());
                // A name wider than 125 pixels is scaled down, so 200 pixels gives 0.625; narrower
                // names keep scale 1.
                float scaleFactor = wordWidth > maxWidth ? (float) maxWidth / wordWidth : 1;

                guiGraphics.pose().translate((this.width() / 2 + 11 - (wordWidth * scaleFactor) / 2), this.height() / 2 - 4, 0.0F);
                guiGraphics.pose().scale(scaleFactor, scaleFactor, 1);
                guiGraphics.drawString(toastComponent.getMinecraft().font, quest.getName().copy().withStyle(ChatFormatting.UNDERLINE), 0, 0, i | k1, false);
                guiGraphics.pose().popPose();
                if (!this.playedSound && timeSinceLastVisible > 0L) {
                    this.playedSound = true;
                }
                float alpha = Mth.clamp((float)(timeSinceLastVisible - 1500L) / 300.0F, 0.0F, 1.0F);
                // Tints the icon with the category colour's red, green and blue bytes divided by
                // 255, so a red byte of 204 becomes 0.8, and fades it in with alpha.
                guiGraphics.setColor(FastColor.ARGB32.red(quest.getQuestCategory().getColor()) / 255f, FastColor.ARGB32.green(quest.getQuestCategory().getColor()) / 255f, FastColor.ARGB32.blue(quest.getQuestCategory().getColor()) / 255f, alpha);
                guiGraphics.blit(quest.getQuestCategory().getIconTexture(), 9, 8, 16, 16, 0, 0, 16, 16, 16, 16);
                // Resets the tint so later GUI drawing is not coloured.
                guiGraphics.setColor(1,1,1,1);
            }

            return (double)timeSinceLastVisible >= 5000.0 * toastComponent.getNotificationDisplayTimeMultiplier() ? Visibility.HIDE : Visibility.SHOW;
        }
            return Visibility.HIDE;
    }
}
