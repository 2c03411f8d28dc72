// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.AbstractTexture: only what WitcherWorld uses.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
    protected boolean blur;
    protected boolean mipmap;

    /**
     * Always 0: no GL texture.
     */
    public int getId() {
        return 0;
    }

    public void setFilter(boolean blur, boolean mipmap) {
        this.blur = blur;
        this.mipmap = mipmap;
    }
}
