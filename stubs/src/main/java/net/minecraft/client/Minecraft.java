// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Null just clears the screen, unlike Minecraft's title-screen fallback.
        if (screen != null) {
            screen.init(this);
        }
    }
}
