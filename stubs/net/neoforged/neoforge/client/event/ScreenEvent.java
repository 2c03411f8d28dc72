// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.event.ScreenEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Opening extends ScreenEvent implements ICancellableEvent {
        private Screen newScreen;

        public Opening(Screen screen) {
            super(screen);
            this.newScreen = screen;
        }

        /**
         * Only stored in this stub, with no getter; NeoForge opens the screen set here instead.
         */
        public void setNewScreen(Screen newScreen) {
            this.newScreen = newScreen;
        }
    }
}
