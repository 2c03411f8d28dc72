// Stand-in for Minecraft 1.21.1 net.minecraft.ResourceLocationException: thrown for an id that is not valid.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
