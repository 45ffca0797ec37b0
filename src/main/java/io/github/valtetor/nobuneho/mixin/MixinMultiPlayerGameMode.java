/*
 * Client-side Mixin hook that runs at the start of MultiPlayerGameMode.useItemOn and can stop a
 * block-targeted item use before the game handles it. It applies only when Config.getBreakTicks()
 * is below 1. It then reads the block at the hit position and the item type of the stack in the
 * used hand. For a BlockItem or BucketItem, it asks ServerEvents.isHostileNearby whether to block
 * the use, unless the target is a listed interactable and m_6144_ is false. If a hostile is near,
 * it may show the configured message, then makes the call return PASS.
 */
package io.github.valtetor.nobuneho.mixin;

import io.github.valtetor.nobuneho.Config;
import io.github.valtetor.nobuneho.ServerEvents;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.LoomBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the injected method to MultiPlayerGameMode, so it runs on every useItemOn call there.
 */
@Mixin(MultiPlayerGameMode.class)
public abstract class MixinMultiPlayerGameMode {
    /**
     * HEAD plus cancellable lets a return value be set before any vanilla code in useItemOn runs.
     */
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void onUseItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // The check is on only for a value of zero or less: 0 enables it, 1 leaves useItemOn
        // untouched.
        if (Config.getBreakTicks() < 1) {
            ItemStack stack = player.m_21120_(hand);
            BlockPos pos = hitResult.m_82425_();
            // Only the block's class is used below; its state properties are ignored.
            Block block = player.m_9236_().m_8055_(pos).m_60734_();

            // instanceof also matches subclasses, so a block extending DoorBlock counts as
            // interactable too.
            boolean isCommonInteractable = block instanceof DoorBlock ||
                    block instanceof FenceGateBlock ||
                    block instanceof LeverBlock ||
                    block instanceof ButtonBlock ||
                    block instanceof TrapDoorBlock ||
                    block instanceof BedBlock ||
                    block instanceof BrewingStandBlock ||
                    block instanceof AnvilBlock ||
                    block instanceof EnchantmentTableBlock ||
                    block instanceof CraftingTableBlock ||
                    block instanceof FurnaceBlock ||
                    block instanceof LecternBlock ||
                    block instanceof LoomBlock;

            // Placing blocks or fluids is blocked while hostiles are near, except plain use of interactable blocks
            if ((stack.m_41720_() instanceof BlockItem || stack.m_41720_() instanceof BucketItem) &&
                    (!isCommonInteractable || player.m_6144_())) {

                // Reached only for block or bucket items whose use would not be a plain
                // interaction.
                if (ServerEvents.isHostileNearby(player)) {
                    if (Config.shouldSendMessage()) {
                        // The message is shown to this player only.
                        player.m_213846_(Component.m_237113_(Config.getScareMessage()));
                    }
                    // Setting the return value ends useItemOn with PASS, so the vanilla placement
                    // code never runs for this click.
                    cir.setReturnValue(InteractionResult.PASS);
                    cir.cancel();
                }
            }
        }
    }
}
