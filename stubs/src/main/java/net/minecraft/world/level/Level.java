// Stand-in for Minecraft's Level: blocks by position (air by default) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final List<Block> drops = new ArrayList<>();
    private final Map<BlockPos, Block> blocks = new HashMap<>();

    public <T extends Entity> T add(T entity, String type, Vec3 position) {
        entity.type = new EntityType(type);
        entity.level = this;
        entity.position = position;
        entities.add(entity);
        return entity;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> entityClass, AABB area) {
        return entities.stream().filter(entityClass::isInstance)
                .filter(entity -> entity.m_20191_().intersects(area)).map(entityClass::cast).toList();
    }

    // A block that is neither air nor fluid stops the ray
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to;
        // Samples points a tenth of a block apart by Manhattan length, where Minecraft steps
        // through every block the ray crosses.
        double steps = Math.max(1, Math.ceil(10 * (Math.abs(to.x() - from.x()) + Math.abs(to.y() - from.y()) + Math.abs(to.z() - from.z()))));
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = new BlockPos((int) Math.floor(from.x() + (to.x() - from.x()) * i / steps),
                    (int) Math.floor(from.y() + (to.y() - from.y()) * i / steps),
                    (int) Math.floor(from.z() + (to.z() - from.z()) * i / steps));
            if (!m_46859_(pos) && m_6425_(pos).m_76178_()) {
                return new BlockHitResult(BlockHitResult.Type.BLOCK, pos);
            }
        }
        // A miss carries no position here, unlike Minecraft's.
        return new BlockHitResult(BlockHitResult.Type.MISS, null);
    }

    public Block m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60734_() == Blocks.f_50016_;
    }

    public Fluid m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /**
     * Ignores the flags and always returns true.
     */
    public boolean m_7731_(BlockPos pos, Block state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        // Records a drop even for air, which Minecraft does not destroy.
        if (drop) drops.add(m_8055_(pos));
        return !m_46859_(pos) && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
}
