// Stand-in for Minecraft's Entity: 0.6 wide, 1.8 high, eyes at 1.62.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public EntityType type;
    public Level level;
    public Vec3 position;
    public boolean shiftKeyDown;

    public Level m_9236_() {
        return level;
    }

    public EntityType m_6095_() {
        return type;
    }

    /**
     * Every type shares this box, unlike Minecraft, which sizes by type.
     */
    public AABB m_20191_() {
        return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3,
                position.x() + 0.3, position.y() + 1.8, position.z() + 0.3);
    }

    public Vec3 m_146892_() {
        return new Vec3(position.x(), position.y() + 1.62, position.z());
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_213846_(Component message) {
    }
}
