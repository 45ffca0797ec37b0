// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

public class Mob extends LivingEntity {
    public LivingEntity target;
    public boolean aggressive;

    public LivingEntity m_5448_() {
        return target;
    }

    public boolean m_5912_() {
        return aggressive;
    }
}
