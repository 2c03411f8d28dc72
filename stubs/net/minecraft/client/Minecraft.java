// Stand-in for Minecraft 1.21.1 net.minecraft.client.Minecraft: only what WitcherWorld uses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;

/**
 * One client instance. There is no running game here: player, level and the connection stay null;
 * the helper objects are plain; the resource manager reads the assets of the mod files.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ToastComponent toasts = new ToastComponent(this);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final SoundManager soundManager = new SoundManager();
    private ResourceManager resourceManager;
    private ClientPacketListener connection;
    private Entity cameraEntity;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The screen shown: the one it replaces is told it was removed, the new one is laid out for the window. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Runs the task at once: there is no separate render thread here. */
    public void tell(Runnable task) {
        task.run();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Window getWindow() {
        return window;
    }

    /** The client resources (assets/) of the mod files (NeoForge makes each one a resource pack), read on first use. */
    public ResourceManager getResourceManager() {
        if (resourceManager == null) {
            resourceManager = new MultiPackResourceManager(PackType.CLIENT_RESOURCES,
                    ModList.get().getModFiles().stream().map(file -> file.getFile().getFilePath()).toList());
        }
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public ToastComponent getToasts() {
        return toasts;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /**
     * Always null here, since nothing sets it; in the game it is the entity being viewed, usually
     * the player.
     */
    public Entity getCameraEntity() {
        return cameraEntity;
    }
}
