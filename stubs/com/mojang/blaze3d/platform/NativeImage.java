// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.platform.NativeImage: only what WitcherWorld uses.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final Format format;
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this(Format.RGBA, width, height, useCalloc);
    }

    /**
     * Format is only recorded and useCalloc ignored; each pixel is one int in a Java array
     * whatever the format, unlike the game, which sizes native memory by format.
     */
    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        return read(Format.RGBA, stream);
    }

    public static NativeImage read(Format format, InputStream stream) throws IOException {
        BufferedImage img = ImageIO.read(stream);
        if (img == null) throw new IOException("Not an image");
        NativeImage out = new NativeImage(format, img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) {
                int argb = img.getRGB(x, y);
                // stored as ABGR, the way the game keeps RGBA pixels in an int
                out.pixels[y * out.width + x] = (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
            }
        return out;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Format format() {
        return format;
    }

    /**
     * There is no format or bounds check; the game throws IllegalArgumentException for a non-RGBA
     * image or coordinates outside it.
     */
    public int getPixelRGBA(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        pixels[y * width + x] = abgr;
    }

    public void copyFrom(NativeImage other) {
        System.arraycopy(other.pixels, 0, pixels, 0, Math.min(pixels.length, other.pixels.length));
    }

    public void writeToFile(Path path) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int abgr = pixels[y * width + x];
                img.setRGB(x, y, (abgr & 0xFF00FF00) | ((abgr >> 16) & 0xFF) | ((abgr & 0xFF) << 16));
            }
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        ImageIO.write(img, "png", path.toFile());
    }

    /**
     * There is nothing to free; the game's close releases the image's native memory.
     */
    @Override
    public void close() {
    }

    public enum Format { RGBA, RGB, LUMINANCE_ALPHA, LUMINANCE }
}
