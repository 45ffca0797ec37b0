/*
 * Schedules delayed removal of blocks and fluids that a player places while a qualifying hostile
 * is nearby. The bucket right-click handler and the block placement handler both call
 * isHostileNearby. On true, they record the affected position with a tick countdown in
 * blocksToBreak, keyed by level, and may send the scare message. onServerTick counts each entry
 * down at the end of every server tick and, at zero, clears a fluid or destroys a block with drops
 * before dropping the entry. The trigger and targeted ID sets are static, filled by Config.onLoad,
 * and read on every check.
 */
package io.github.valtetor.nobuneho;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ServerEvents {

    /**
     * Per-level map from position to remaining ticks; put overwrites an existing countdown, so a
     * second placement at the same position restarts its timer.
     */
    private static final Map<ServerLevel, Map<BlockPos, Integer>> blocksToBreak = new HashMap<>();

    /**
     * Assigned by Config.onLoad and null before that event, so isHostileNearby relies on the
     * config having loaded.
     */
    public static HashSet<String> triggerEntities;
    public static HashSet<String> targetedByEntities;

    /**
     * Runs for any held BucketItem on a server level and cancels nothing; the scheduled position
     * gets waterBreakTicks, whose default of 10 lets the fluid spread briefly before removal.
     */
    @SubscribeEvent
    public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        Player player = event.getEntity();
        if (player == null) return;

        Item item = event.getItemStack().m_41720_();
        if (!(item instanceof BucketItem)) return;

        if (isHostileNearby(player)) {
            Direction face = event.getFace();
            if (face == null) return;
            // The fluid ends up in the block next to the clicked face
            BlockPos pos = event.getPos().m_121945_(face);

            blocksToBreak.computeIfAbsent(serverLevel, k -> new HashMap<>())
                    .put(pos, Config.getWaterBreakTicks());

            if (Config.shouldSendMessage()) {
                player.m_213846_(Component.m_237113_(Config.getScareMessage()));
            }
        }
    }

    /**
     * Non-player placers are ignored. A breakTicks below 1 returns before the hostile check, so
     * nothing is scheduled and no message is sent.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        if (event.getEntity() == null) return;

        if (event.getEntity() instanceof Player player) {
            if (Config.getBreakTicks() < 1) return;

            if (isHostileNearby(player)) {
                BlockPos pos = event.getPos();
                int breakTicks = Config.getBreakTicks();
                blocksToBreak.computeIfAbsent(serverLevel, k -> new HashMap<>()).put(pos, breakTicks);
                if (Config.shouldSendMessage()) {
                    player.m_213846_(Component.m_237113_(Config.getScareMessage()));
                }
            }
        }
    }

    /**
     * Casts a ray between the two m_146892_ positions against block collision shapes, ignoring
     * fluids; only a MISS, meaning no block was hit, counts as seeing.
     */
    public static boolean canSeePlayer(Mob mob, Player player) {
        Vec3 mobEyes = mob.m_146892_();
        Vec3 playerEyes = player.m_146892_();

        HitResult result = mob.m_9236_().m_45547_(new ClipContext(
                mobEyes,
                playerEyes,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                mob
        ));

        return result.m_6662_() == HitResult.Type.MISS;
    }

    /**
     * Collects living entities in the player's m_20191_ box grown by breakRange, then applies two
     * stages: a sight filter, then a list and mode match, returning true on the first entity that
     * passes both.
     */
    public static boolean isHostileNearby(Player player) {
        double breakRange = Config.getBreakRange();
        List<LivingEntity> nearbyEntities = player.m_9236_().m_45976_(
                LivingEntity.class,
                player.m_20191_().m_82400_(breakRange)
        );

        boolean isWhitelist = Config.isWhitelist();

        // Sight filter: IDs in targetedByEntities always pass. A Mob that is auto-added or in
        // triggerEntities must pass canSeePlayer when isRequireLineOfSight is true. Every other
        // entity passes to the second stage.
        return nearbyEntities.stream()
                .filter(entity -> {
                    ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
                    if (id == null) return false;

                    boolean autoAdded = isAutoAddedHostile(entity);
                    String idString = id.toString();

                    if (targetedByEntities.contains(idString)) return true;

                    if (entity instanceof Mob mob) {
                        if (player != null) {
                            return !(autoAdded || triggerEntities.contains(idString)) ||
                                    !Config.isRequireLineOfSight() ||
                                    canSeePlayer(mob, player);
                        }
                    }

                    return true;
                }).anyMatch(entity -> {
                    ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
                    String idString = id.toString();

                    // Example with the defaults: a zombie is in both lists, so it counts only
                    // while its m_5448_ is a Player. A ghast is only in triggerEntities, so
                    // presence plus line of sight suffices.
                    if (isWhitelist) {
                        // Whitelist mode
                        boolean targetPlayer = true;
                        if (targetedByEntities.contains(idString) || isAutoAddedHostile(entity)) {
                            if (entity instanceof Mob mob) {
                                targetPlayer = mob.m_5448_() instanceof Player;
                            }
                        }
                        return (triggerEntities.contains(idString) || targetedByEntities.contains(idString)
                                || isAutoAddedHostile(entity))
                                && targetPlayer;
                    } else {
                        // Blacklist mode
                        boolean isHostile = false;
                        // Blacklist mode counts only Monsters whose m_5912_ returns true and whose
                        // ID is in neither list; auto-adding plays no part here.
                        if (entity instanceof Monster monster) {
                            isHostile = monster.m_5912_();
                        }
                        boolean inLists = triggerEntities.contains(idString) ||
                                targetedByEntities.contains(idString);

                        if (!isHostile) return false;
                        if (inLists) return false;
                        if (targetedByEntities.contains(idString)) {
                            return entity instanceof Mob mob && mob.m_5448_() instanceof Player;
                        }
                        return true;
                    }
                });
    }

    private static boolean isAutoAddedHostile(LivingEntity entity) {
        // Short-circuits, so m_5912_ is only called on Monsters and only when addAllHostiles is
        // enabled.
        return Config.isAddAllHostiles() && entity instanceof Monster monster && monster.m_5912_();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Handling only the END phase means each countdown drops by exactly one per server tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Handle delayed breaks
        for (Map.Entry<ServerLevel, Map<BlockPos, Integer>> levelEntry : blocksToBreak.entrySet()) {

            ServerLevel serverLevel = levelEntry.getKey();
            Map<BlockPos, Integer> map = levelEntry.getValue();

            Iterator<Map.Entry<BlockPos, Integer>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<BlockPos, Integer> entry = iterator.next();
                // Trace: a stored 10 becomes 9 on the first tick and reaches 0 on the tenth, which
                // breaks it; a stored 0 or 1 breaks on the first tick.
                int ticksLeft = entry.getValue() - 1;
                BlockPos pos = entry.getKey();

                if (ticksLeft <= 0) {
                    if (!serverLevel.m_46859_(pos)) {
                        // A LiquidBlock with a non-empty fluid is replaced by the default state of
                        // Blocks.f_50016_ using flag 3 (neighbour update plus client sync);
                        // anything else is destroyed with drops.
                        if (serverLevel.m_6425_(pos) != Fluids.f_76191_.m_76145_() && serverLevel.m_8055_(pos).m_60734_() instanceof LiquidBlock) {
                            if (!serverLevel.m_6425_(pos).m_76178_()) {
                                serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        } else {
                            serverLevel.m_46961_(pos, true);
                        }
                    }
                    // Removed whether or not anything was broken, so each scheduled position is
                    // handled exactly once.
                    iterator.remove();
                } else {
                    entry.setValue(ticksLeft);
                }
            }
        }
        // Empty level maps are pruned after the loop, because removing them while iterating the
        // outer entry set would throw a ConcurrentModificationException.
        blocksToBreak.entrySet().removeIf(e -> e.getValue().isEmpty());
    }
}
