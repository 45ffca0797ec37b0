// Stand-in for Minecraft's Fluid, which is also its one FluidState.
package net.minecraft.world.level.material;

public class Fluid {
    public Fluid m_76145_() {
        return this;
    }

    public boolean m_76178_() {
        return this == Fluids.f_76191_;
    }
}
