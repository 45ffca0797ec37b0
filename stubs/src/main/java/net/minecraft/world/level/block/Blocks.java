// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_);
}
