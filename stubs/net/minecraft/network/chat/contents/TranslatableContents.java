// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.contents.TranslatableContents: only what WitcherWorld uses.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A translation key and its arguments. No language file is loaded here, so the text is the key
 * with any %s / %1$s placeholders in it filled from the arguments.
 */
public record TranslatableContents(String key, Object[] args) implements ComponentContents {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    @Override
    public String getText() {
        Matcher m = PLACEHOLDER.matcher(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if ("%".equals(m.group(2))) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An out-of-range index keeps just this placeholder; Minecraft instead leaves the
                // whole text unformatted.
                replacement = index >= 0 && index < args.length ? argText(args[index]) : m.group();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String argText(Object arg) {
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
