// Stand-in for Minecraft's LivingEntity, with one hand.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public ItemStack inHand;

    /**
     * Ignores the hand, unlike Minecraft, which returns that hand's item.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return inHand;
    }
}
