// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Forge's, this RightClickBlock cannot be cancelled and carries no hit vector.
 */
public class PlayerInteractEvent {
    public record RightClickBlock(Player getEntity, InteractionHand hand, BlockPos getPos, Direction getFace) {
        public Level getLevel() {
            return getEntity.m_9236_();
        }

        public ItemStack getItemStack() {
            return getEntity.m_21120_(hand);
        }
    }
}
