/*
 * JUnit tests that fire the mod's handlers on stub worlds through Example's helpers and check the
 * outcome. JUnit makes a new instance for each test, so each test gets a new player and a zombie 5
 * blocks away in a fresh ServerLevel. Settings are read statically through Config, so each test
 * calls load first, and some call it again to change settings.
 */
package io.github.valtetor.nobuneho;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.material.Fluids;

class NoBuildingNearHostilesTest extends Example {
    final Player player = new Player();
    final Monster zombie = withZombie(new ServerLevel(), player);

    // Starts the mod on a new config file holding these settings
    static Path load(String settings) throws Exception {
        Path folder = Files.createTempDirectory("config");
        // The ["common v2"] header puts every line of settings into that TOML table, so load("")
        // leaves each value at its default.
        Files.writeString(folder.resolve(NoBuildingNearHostiles.MODID + "-common.toml"), "[\"common v2\"]\n" + settings);
        return start(folder);
    }

    @Test
    void blockPlacedNearHostileBreaks() throws Exception {
        // With breakTicks 3, the block still stands after 2 ticks and is gone after the 3rd.
        load("breakTicks = 3\n");
        BlockPos placed = place(player);
        ticks(2);
        assertEquals("stands", at(player, placed));
        ticks(1);
        assertEquals("gone", at(player, placed));
        assertEquals("[Your hands are shaking.]", player.chat.toString());
        // The same spot is placed again and then holds a block with water in it; after 3 more
        // ticks, two drops are recorded.
        place(player);
        player.m_9236_().m_7731_(placed, new Block(Fluids.f_76193_), 3);
        ticks(3);
        assertEquals(2, player.m_9236_().drops.size());
        player.m_9236_().entities.remove(zombie);
        place(player);
        ticks(3);
        assertEquals("stands", at(player, placed));
    }

    @Test
    void waterPouredNearHostileIsRemoved() throws Exception {
        load("");
        BlockPos poured = pour(player);
        // With the defaults, the water still holds after 9 ticks and is removed on the 10th.
        ticks(9);
        assertEquals("flows", at(player, poured));
        ticks(1);
        assertEquals("gone", at(player, poured));
    }

    @Test
    void noMessageOrNoBreakBySettings() throws Exception {
        // The default breakTicks removes the block after one tick, and with sendMessage false the
        // chat stays empty.
        load("sendMessage = false\n");
        BlockPos placed = place(player);
        ticks(1);
        assertEquals("gone[]", at(player, placed) + player.chat);
        load("breakTicks = 0\n");
        place(player);
        ticks(1);
        assertEquals("stands", at(player, placed));
    }

    @Test
    void whitelist() throws Exception {
        // A range of 3 leaves out the zombie 5 blocks away; the default range takes it in.
        load("range = 3.0\n");
        assertFalse(ServerEvents.isHostileNearby(player));
        load("");
        assertTrue(ServerEvents.isHostileNearby(player));
        zombie.target = null;
        assertFalse(ServerEvents.isHostileNearby(player));
        zombie.type = new EntityType("minecraft:husk");
        zombie.target = player;
        assertTrue(ServerEvents.isHostileNearby(player));
        // The husk counted only while all hostiles were added to the whitelist; the ghast, a Mob
        // and not a Monster, counts even then, with no target.
        load("addAllHostilesToWhitelist = false\n");
        assertFalse(ServerEvents.isHostileNearby(player));
        player.m_9236_().entities.remove(zombie);
        player.m_9236_().add(new Mob(), "minecraft:ghast", SPAWN);
        assertTrue(ServerEvents.isHostileNearby(player));
    }

    @Test
    void lineOfSightOutsideTargetedByEntities() throws Exception {
        load("targetedByEntities = []\n");
        assertTrue(ServerEvents.isHostileNearby(player));
        // This block lies on the straight line between the two entities' eyes, which are both
        // 65.62 high, at x 3.
        player.m_9236_().m_7731_(new BlockPos(3, 65, 0), new Block().m_49966_(), 3);
        assertFalse(ServerEvents.isHostileNearby(player));
        zombie.aggressive = false;
        assertFalse(ServerEvents.isHostileNearby(player));
    }

    @Test
    void blacklist() throws Exception {
        load("isWhitelist = false\n");
        assertFalse(ServerEvents.isHostileNearby(player));
        zombie.type = new EntityType("minecraft:husk");
        assertTrue(ServerEvents.isHostileNearby(player));
    }

    @Test
    void configIsRegisteredAndLoaded() throws Exception {
        // The 61 for breakTicks is written back as 1, while range 20 and the husk list are kept as
        // given.
        Path file = load("range = 20.0\nisWhitelist = false\nbreakTicks = 61\ntriggerEntities = [\"minecraft:husk\"]\n");
        assertEquals(20.0, Config.getBreakRange());
        assertFalse(Config.isWhitelist());
        assertEquals("[minecraft:husk]", ServerEvents.triggerEntities.toString());
        assertTrue(Files.readString(file).contains("breakTicks = 1"));
    }

    @Test
    void configScreenSavesAndCloses() throws Exception {
        Path file = load("");
        GuiGraphics graphics = new GuiGraphics();
        Minecraft minecraft = openConfigScreen(graphics);
        // The title is centred at x 213, half of the stub's width of 427 rounded down, and at y
        // 15.
        assertTrue(graphics.drawn.contains("centred text screen.no_building_near_hostiles.config at 213,15"));
        // Pressing the first button writes the changed value and closes the screen.
        Config.COMMON.waterBreakTicks.set(7);
        minecraft.screen.renderables.get(0).press();
        assertTrue(Files.readString(file).contains("waterBreakTicks = 7"));
        assertNull(minecraft.screen);
    }

    @Test
    void clientRefusesPlacingOnlyWithBreakTicksZero() throws Exception {
        load("breakTicks = 0\n");
        LocalPlayer player = new LocalPlayer();
        withZombie(new Level(), player);
        BlockPos door = new BlockPos(0, 64, 1);
        // Using the item on a door is not cancelled, even with breakTicks 0 and a zombie near.
        player.m_9236_().m_7731_(door, new DoorBlock().m_49966_(), 3);
        assertFalse(useItemOn(player, door).cancelled);
        // Using it on the ground block is refused with PASS, and the player has one message in
        // all.
        assertEquals(InteractionResult.PASS, useItemOn(player, new BlockPos(0, 63, 0)).returnValue);
        assertEquals(1, player.chat.size());
        load("");
        assertFalse(useItemOn(player, new BlockPos(0, 63, 0)).cancelled);
    }
}
