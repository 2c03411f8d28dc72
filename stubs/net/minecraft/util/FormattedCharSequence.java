// Stand-in for Minecraft 1.21.1 net.minecraft.util.FormattedCharSequence: only what WitcherWorld uses.
package net.minecraft.util;

/** A line of styled text laid out for drawing (client side; carries nothing here). */
public interface FormattedCharSequence {
}
