// Stand-in for Minecraft's Block, which is also its one BlockState.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class Block {
    private final Fluid fluid;

    public Block() {
        this(Fluids.f_76191_);
    }

    public Block(Fluid fluid) {
        this.fluid = fluid;
    }

    public Block m_49966_() {
        return this;
    }

    public Block m_60734_() {
        return this;
    }

    public Fluid m_60819_() {
        return fluid;
    }
}
