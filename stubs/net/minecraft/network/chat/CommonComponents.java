// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.CommonComponents: only what WitcherWorld uses.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_CANCEL = Component.translatable("gui.cancel");

    private CommonComponents() {
    }
}
