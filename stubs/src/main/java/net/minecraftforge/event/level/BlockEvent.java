// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Unlike Forge's, EntityPlaceEvent here has no placed block state and cannot be cancelled.
 */
public class BlockEvent {
    public record EntityPlaceEvent(Level getLevel, BlockPos getPos, Entity getEntity) {
    }
}
