// Stand-in for Minecraft 1.21.1 net.minecraft.server.packs.PackType: only what WitcherWorld uses.
package net.minecraft.server.packs;

/** Client resource packs live under assets/, server data packs under data/. */
public enum PackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }
}
