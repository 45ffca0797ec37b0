/*
 * A runnable driver that steps the mod through one server scene, one client click and the config
 * screen, and prints what each produces. start must run first: it constructs the mod, binds the
 * registered COMMON spec to a TOML file and posts the loading event to Config. The other static
 * helpers fire the mod's server handlers, call its client mixin handler by reflection, or open the
 * screen through the registered factory. The test class extends this one to reuse them.
 */
package io.github.valtetor.nobuneho;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import io.github.valtetor.nobuneho.mixin.MixinMultiPlayerGameMode;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Plays the host (Forge, a server, a client) around the mod and prints what happens. Not a test.
public class Example {
    /**
     * These are the player's feet, in the middle of block (0, 64, 0); the zombie at x 5.5 is 5
     * blocks east.
     */
    static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);

    public static void main(String[] args) throws Exception {
        // Must run first, since the later steps read settings through Config.
        Path file = start(Path.of("config"));

        // Server: near a zombie, the player places a block and pours water
        Player player = new Player();
        withZombie(new ServerLevel(), player);
        BlockPos placed = place(player), poured = pour(player);
        // The update clause ticks after each print, so the line for tick n shows the state after n
        // ticks; if the longer delay is 10, it prints ticks 0 to 11.
        for (int tick = 0; tick <= Math.max(Config.getBreakTicks(), Config.getWaterBreakTicks()) + 1; tick++, ticks(1)) {
            System.out.println("Tick " + tick + ": placed block " + at(player, placed) + ", poured water " + at(player, poured));
        }
        System.out.println("Chat: " + player.chat);

        // Client: placing is refused only with breakTicks = 0
        LocalPlayer localPlayer = new LocalPlayer();
        withZombie(new Level(), localPlayer);
        // Aims at the block under the player's feet.
        CallbackInfoReturnable<InteractionResult> use = useItemOn(localPlayer, new BlockPos(0, 63, 0));
        System.out.println("Client placing a block: cancelled " + use.cancelled + ", chat: " + localPlayer.chat);

        // The mods list opens the config screen
        GuiGraphics graphics = new GuiGraphics();
        Minecraft minecraft = openConfigScreen(graphics);
        System.out.println("Config screen drew: " + graphics.drawn);
        // Presses the first widget the screen added; the test expects this to save the file and
        // close the screen.
        minecraft.screen.renderables.get(0).press();
        System.out.println("Done pressed: " + file + " saved, screen now " + minecraft.screen);
    }

    // Constructs the mod as Forge does, loads its config file and fires the loading event
    static Path start(Path folder) throws Exception {
        new NoBuildingNearHostiles();
        ModConfig config = ModLoadingContext.get().configs.get(ModConfig.Type.COMMON);
        Path path = Files.createDirectories(folder).resolve(NoBuildingNearHostiles.MODID + "-common.toml");
        // sync makes load and save act at once, and insertion order keeps keys in the order they
        // are read or added.
        CommentedFileConfig file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        // setConfig adds missing values, corrects bad ones and writes the file, so the file exists
        // after start.
        config.getSpec().setConfig(file);
        // Posts to Config the event Forge sends once a config is loaded.
        Config.onLoad(new ModConfigEvent.Loading(config));
        return path;
    }

    // The player in the level, and a zombie 5 blocks away targeting him
    static Monster withZombie(Level level, Player player) {
        level.add(player, "minecraft:player", SPAWN);
        Monster zombie = level.add(new Monster(), "minecraft:zombie", new Vec3(5.5, 64, 0.5));
        zombie.aggressive = true;
        zombie.target = player;
        return zombie;
    }

    static BlockPos place(Player player) {
        BlockPos pos = new BlockPos(1, 64, 0);
        // The block is set first, as the game does before it posts the place event.
        player.m_9236_().m_7731_(pos, new Block().m_49966_(), 3);
        ServerEvents.onBlockPlace(new BlockEvent.EntityPlaceEvent(player.m_9236_(), pos, player));
        return pos;
    }

    // A water bucket used on the ground, where the water then stands
    static BlockPos pour(Player player) {
        BlockPos ground = new BlockPos(-1, 63, 0), pos = ground.m_121945_(Direction.UP);
        player.inHand = new ItemStack(new BucketItem());
        // The click is posted before any water exists, as the game posts it before the bucket
        // empties.
        ServerEvents.onPlayerRightClickBlock(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, ground, Direction.UP));
        // The water is then set by hand as a block holding the water fluid.
        player.m_9236_().m_7731_(pos, Blocks.f_49990_.m_49966_(), 3);
        return pos;
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            ServerEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            ServerEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    // Calls the handler as Mixin does at the head of useItemOn, with a block in hand
    static CallbackInfoReturnable<InteractionResult> useItemOn(LocalPlayer player, BlockPos pos) throws Exception {
        player.inHand = new ItemStack(new BlockItem());
        CallbackInfoReturnable<InteractionResult> callback = new CallbackInfoReturnable<>();
        // Takes the first declared method, so the mixin class must declare no other.
        Method handler = MixinMultiPlayerGameMode.class.getDeclaredMethods()[0];
        handler.setAccessible(true);
        handler.invoke(new MixinMultiPlayerGameMode() { }, player, InteractionHand.MAIN_HAND, new BlockHitResult(BlockHitResult.Type.BLOCK, pos), callback);
        return callback;
    }

    // Opens the mod's config screen and renders it
    static Minecraft openConfigScreen(GuiGraphics graphics) {
        Minecraft minecraft = new Minecraft();
        ConfigScreenHandler.ConfigScreenFactory factory = (ConfigScreenHandler.ConfigScreenFactory)
                ModLoadingContext.get().extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        // The mod's factory ignores both arguments, so a null parent is accepted; setScreen then
        // runs the screen's init.
        minecraft.setScreen(factory.screenFunction().apply(minecraft, null));
        minecraft.screen.m_88315_(graphics, 0, 0, 0);
        return minecraft;
    }

    static String at(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        // Air gives gone, a block with no fluid gives stands, and any block holding a fluid gives
        // flows, so poured water reads flows and a placed block reads stands.
        return level.m_46859_(pos) ? "gone" : level.m_6425_(pos).m_76178_() ? "stands" : "flows";
    }
}
