/*
 * A Screen whose single button saves Config.SPEC and then calls m_7379_. Rendering calls
 * m_280273_, then draws the title at half of f_96543_ and y 15 in white, then runs Screen's own
 * drawing.
 */
package io.github.valtetor.nobuneho;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ConfigScreen extends Screen {
    private static final Component TITLE = Component.m_237115_("screen.no_building_near_hostiles.config");

    public ConfigScreen() {
        super(TITLE);
    }

    @Override
    protected void m_7856_() {
        // Done button
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> {
            // Saving runs before m_7379_, so the file is written even though nothing on this
            // screen edits a value.
            if (Config.SPEC != null) {
                Config.SPEC.save();
            }
            m_7379_();
        }).m_252987_(20, this.f_96544_ - 40, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        m_280273_(guiGraphics);

        // Draw title
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
