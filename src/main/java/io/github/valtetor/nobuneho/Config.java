/*
 * Declares the mod's common settings in a Forge config spec and exposes them through static
 * getters. A static initializer passes one builder to Common, whose constructor defines every
 * value inside one section, and only then builds SPEC. As a result, SPEC covers exactly the values
 * Common defined. When Forge fires a config event for SPEC, onLoad copies the two entity ID lists
 * into ServerEvents' static sets, which its hostile checks read directly. The other settings are
 * read live through the getters on each call.
 */
package io.github.valtetor.nobuneho;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    public static final ForgeConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // Order matters: every define call must run on this builder before build(), or the value
        // is not part of SPEC.
        ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
        COMMON = new Common(BUILDER);
        SPEC = BUILDER.build();
    }

    public static class Common {
        // Auto-add hostiles option
        public final ForgeConfigSpec.BooleanValue addAllHostiles;

        // Whitelist/blacklist option
        public final ForgeConfigSpec.BooleanValue isWhitelist;

        // Line of sight option
        public final ForgeConfigSpec.BooleanValue isRequireLineOfSight;

        // breakRange option
        public final ForgeConfigSpec.DoubleValue breakRange;

        // breakTicks option
        public final ForgeConfigSpec.IntValue breakTicks;

        // waterBreakTicks option
        public final ForgeConfigSpec.IntValue waterBreakTicks;

        // sendMessage option
        public final ForgeConfigSpec.BooleanValue sendMessage;

        // Entity lists
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> triggerEntities;
        /**
         * IDs here pass the line-of-sight filter in ServerEvents unconditionally; in whitelist
         * mode a Mob listed here counts only while m_5448_ returns a Player.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> targetedByEntities;

        /**
         * Sent to the player by both placement handlers in ServerEvents whenever sendMessage is
         * true.
         */
        public final ForgeConfigSpec.ConfigValue<String> scareMessage;

        public Common(ForgeConfigSpec.Builder BUILDER) {
            // Every entry defined below sits inside the section named common v2 until the pop at
            // the end of this constructor.
            BUILDER.push("common v2");

            // breakRange option
            breakRange = BUILDER
                    .comment("Range (in blocks) to check for hostile mobs near placed block")
                    .defineInRange("range", 9.0, 1.0, 64.0);

            // breakTicks option
            breakTicks = BUILDER
                    .comment("Number of ticks to wait before breaking the block. (10 ticks = 0.5 sec.)")
                    .comment("If 0, the block placement will be cancelled immediately (so no breaking occur), " +
                            "if u set it to 0 then sync it between players cuz im not doing that rn.")
                    .defineInRange("breakTicks", 1, 0, 60); // Default is 1 tick, min-max range

            // waterBreakTicks option
            waterBreakTicks = BUILDER
                    .comment("Same but for water. Default is 10 to let water spread a little.")
                    .defineInRange("waterBreakTicks", 10, 0, 60);

            // sendMessage option
            sendMessage = BUILDER
                    .comment("Whether to send a scare message to the player when they attempt to place a block while scared")
                    .define("sendMessage", true);

            // scareMessage option
            scareMessage = BUILDER
                    .comment("Message sent to the player when scared")
                    .define("scareMessage", "Your hands are shaking.");

            // Whitelist/blacklist option
            isWhitelist = BUILDER
                    .comment("If true, only entities listed below can trigger block break.\n" +
                            "If false, all Monster entities except those listed will trigger block break.")
                    .define("isWhitelist", true);

            // The file key addAllHostilesToWhitelist differs from the field name. When true, any
            // Monster whose m_5912_ returns true is treated like a listed entity in the sight
            // filter and the whitelist match, but blacklist matching does not consult it.
            addAllHostiles = BUILDER
                    .comment("If true, all hostiles will be auto added to whitelist.")
                    .define("addAllHostilesToWhitelist", true);

            // When false, listed mobs count without the ray test in ServerEvents.canSeePlayer;
            // entities in targetedByEntities skip that test either way.
            isRequireLineOfSight = BUILDER
                    .comment("Trigger block break only if entity can see you.\n" +
                            "Affects only triggerEntities list, being in targetedByEntities list disables this and counts only being targeted.")
                    .define("isRequireLineOfSight", true);

            // The validator only checks that each element is a String; IDs are not checked against
            // the registry, so a misspelled ID never equals a registry key and never matches.
            triggerEntities = BUILDER
                    .comment("List of entity IDs that can trigger just built blocks to break by their presence")
                    .defineList("triggerEntities", List.of(
                                    "minecraft:ghast",
                                    "minecraft:magma_cube",
                                    "minecraft:slime",
                                    "minecraft:guardian",
                                    "minecraft:enderman",
                                    "minecraft:spider",
                                    "minecraft:piglin",
                                    "minecraft:zombified_piglin",
                                    "minecraft:piglin_brute",
                                    "minecraft:hoglin",
                                    "minecraft:creeper",
                                    "minecraft:zombie",
                                    "minecraft:skeleton",
                                    "minecraft:wither_skeleton",
                                    "minecraft:witch",
                                    "minecraft:blaze"
                            ),
                            o -> o instanceof String);

            // The ghast is the only trigger default missing from these defaults.
            targetedByEntities = BUILDER
                    .comment("List of entity IDs that must be targeting a player to trigger block break.\n" +
                            "Does not have to be specified in triggerEntities too, but no harm if it is.\n" +
                            "Each entity should be a child of the minecraft's Mob class or this won't work.\n"
                    )
                    .defineList("targetedByEntities", List.of(
                                    "minecraft:magma_cube",
                                    "minecraft:slime",
                                    "minecraft:guardian",
                                    "minecraft:enderman",
                                    "minecraft:spider",
                                    "minecraft:piglin",
                                    "minecraft:zombified_piglin",
                                    "minecraft:piglin_brute",
                                    "minecraft:hoglin",
                                    "minecraft:creeper",
                                    "minecraft:zombie",
                                    "minecraft:skeleton",
                                    "minecraft:wither_skeleton",
                                    "minecraft:witch",
                                    "minecraft:blaze"
                            ),
                            o -> o instanceof String);

            // Closes the section opened by push, so any definitions added after this line would
            // fall outside common v2.
            BUILDER.pop();
        }
    }

    /**
     * Any ModConfigEvent for this mod arrives here, and the spec comparison ignores events for
     * other configs.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        if (event.getConfig().getSpec() == SPEC) {
            // New sets replace the old ones instead of being edited, so a duplicate ID in the file
            // collapses to one entry. Until this runs for SPEC, both ServerEvents sets are null.
            ServerEvents.triggerEntities = new HashSet<>(COMMON.triggerEntities.get());
            ServerEvents.targetedByEntities = new HashSet<>(COMMON.targetedByEntities.get());
        }
    }

    // Helper methods
    public static boolean isWhitelist() {
        // Each getter reads the config value on every call, so a value Forge reloads takes effect
        // on the next placement.
        return COMMON.isWhitelist.get();
    }

    public static boolean isRequireLineOfSight() {
        return COMMON.isRequireLineOfSight.get();
    }

    public static boolean isAddAllHostiles() {
        return COMMON.addAllHostiles.get();
    }

    public static double getBreakRange() {
        // Kept between 1.0 and 64.0 by defineInRange; ServerEvents grows the player's m_20191_ box
        // by this amount.
        return COMMON.breakRange.get();
    }

    public static int getBreakTicks() {
        return COMMON.breakTicks.get();
    }

    public static int getWaterBreakTicks() {
        return COMMON.waterBreakTicks.get();
    }

    public static boolean shouldSendMessage() {
        return COMMON.sendMessage.get();
    }

    public static HashSet<String> getTriggerEntities() {
        // Returns a new set on each call, so callers may change it without touching the config;
        // ServerEvents uses the copies made in onLoad instead.
        return new HashSet<>(COMMON.triggerEntities.get());
    }

    public static HashSet<String> getTargetedByEntities() {
        return new HashSet<>(COMMON.targetedByEntities.get());
    }

    public static String getScareMessage() {
        return COMMON.scareMessage.get();
    }
}
