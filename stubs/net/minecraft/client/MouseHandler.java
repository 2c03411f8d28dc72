// Stand-in for Minecraft 1.21.1 net.minecraft.client.MouseHandler: only what WitcherWorld uses.
package net.minecraft.client;

public class MouseHandler {
    /**
     * Always 0 here; the game gives the cursor position.
     */
    public double xpos() {
        return 0;
    }

    public double ypos() {
        return 0;
    }
}
