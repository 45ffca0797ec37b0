// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    public final List<Button> renderables = new ArrayList<>();
    private Minecraft minecraft;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    // Opened by Minecraft in a window of 427x240 scaled pixels
    public void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        f_96543_ = 427;
        f_96544_ = 240;
        f_96547_ = minecraft.font;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected Button m_142416_(Button widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_7379_() {
        minecraft.setScreen(null);
    }

    /**
     * Records the button texts instead of drawing each widget.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        renderables.forEach(button -> guiGraphics.drawn.add("button " + button.message));
    }

    /**
     * Empty, unlike Minecraft, which draws the background.
     */
    public void m_280273_(GuiGraphics guiGraphics) {
    }
}
