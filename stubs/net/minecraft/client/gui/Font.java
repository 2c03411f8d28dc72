// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.Font: only what WitcherWorld uses.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

/** No glyphs are loaded here: text has no width and nothing is drawn. */
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return 0;
    }

    public int width(FormattedText text) {
        return 0;
    }

    public int width(FormattedCharSequence text) {
        return 0;
    }

    /**
     * This gives no lines here, where the game wraps the text into lines that fit the width.
     */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        return List.of();
    }

    /**
     * This returns 0 here, where the game returns the x position just past the drawn text.
     */
    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer,
                           DisplayMode displayMode, int backgroundColor, int packedLight) {
        return 0;
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer,
                           DisplayMode displayMode, int backgroundColor, int packedLight) {
        return 0;
    }

    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer,
                           DisplayMode displayMode, int backgroundColor, int packedLight) {
        return 0;
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
