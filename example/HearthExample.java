// The example: does the host's part (boot, a world, a player and its client) and plays one session.

import com.drabetra.registry.ModBlocks;
import com.drabetra.registry.ModItems;

import java.nio.file.Files;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.lwjgl.glfw.GLFW;

/**
 * Widgets are found by their exact visible text, so the destination button label "Tower (40, 64,
 * 10)" must match TOWER's coordinates. Each setPos before a use keeps the player within reach of
 * the block being used; the server ignores a name sent for a far hearth, as NamingTest shows.
 */
public class HearthExample {
    private static final BlockPos KITCHEN = new BlockPos(0, 64, 0);
    private static final BlockPos TOWER = new BlockPos(40, 64, 10);
    private static final Minecraft CLIENT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        Launcher.boot();
        // A fresh temporary folder means the run starts with no saved hearth names or timers from
        // an earlier run.
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("hearth-world"));
        ServerLevel level = server.overworld();
        // Both hearths get plain fire on top. The prints before and after the powder use show the
        // Kitchen's fire changing to hearth fire.
        for (BlockPos hearth : new BlockPos[] {KITCHEN, TOWER}) {
            level.setBlock(hearth, ModBlocks.HEARTH_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(hearth.above(), Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        }
        ServerPlayer player = new ServerPlayer(level);
        server.getPlayerList().placeNewPlayer(player);
        CLIENT.join(player);
        // Using powder on the hearth block itself opens the naming screen. Using it on the fire
        // above lights that fire and takes one powder from the stack.
        ItemStack powder = new ItemStack(ModItems.HEARTH_POWDER, 4);

        step("Right click on the hearth at " + KITCHEN + ", type \"Kitchen\", press Save");
        player.setPos(2.5, 64, 0.5);
        player.useItemOn(powder, KITCHEN);
        // The naming screen opens from the packet the hearth sends on use, so it is printed only
        // after useItemOn returns.
        frame();
        // widget throws NoSuchElementException if no EditBox carries this exact message.
        widget(EditBox.class, "Fireplace Name").insertText("Kitchen");
        widget(Button.class, "Save").onPress();

        step("Right click on the hearth at " + TOWER + ", type \"Tower\", press Enter");
        player.setPos(42.5, 64, 10.5);
        player.useItemOn(powder, TOWER);
        frame();
        widget(EditBox.class, "Fireplace Name").insertText("Tower");
        // Enter submits the name just as Save does; NamingTest shows it also closes the screen and
        // trims the name.
        CLIENT.screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ENTER, 0, 0));

        step("Use hearth powder on the fire above the Kitchen hearth");
        player.setPos(2.5, 64, 0.5);
        System.out.println("  block above before: " + blockAbove(level, KITCHEN));
        // Java evaluates the concatenation left to right, so getCount is read after useItemOn has
        // already taken a powder.
        System.out.println("  use: " + player.useItemOn(powder, KITCHEN.above()) + ", powder left: " + powder.getCount());
        System.out.println("  block above after:  " + blockAbove(level, KITCHEN));

        step("Stand in the Kitchen's hearth fire");
        // (0.5, 65, 0.5) is the middle of the fire block above KITCHEN. A single server tick runs
        // the fire's entityInside, which sends the destination list that frame() then prints.
        player.setPos(0.5, 65, 0.5);
        server.tickServer();
        frame();

        step("Pick the Tower on the destination screen, then the server ticks, 20 a second");
        widget(Button.class, "Tower (40, 64, 10)").onPress();
        System.out.println("  player: " + player.getOverlayMessage().getString());
        // 40 ticks at 50 ms each is 2 s of real time. The overlay animates on wall-clock time, as
        // TravelTest measures with sleeps. The sleep keeps its frames in step with the ticks, and
        // travel lands on the 40th tick.
        for (int tick = 1; tick <= 40; tick++) {
            Thread.sleep(50);
            server.tickServer();
            // This prints at ticks 10, 20, 30 and 40 only.
            if (tick % 10 == 0) {
                System.out.println("  tick " + tick + ": overlay " + CLIENT.extractFrame().lines()
                        + ", player: " + player.getOverlayMessage().getString());
            }
        }
        // Closing any screen left open means the frames below show only the travel overlay.
        CLIENT.setScreen(null);
        // The overlay is sampled at 500, 1000, 1500 and 2000 ms after arrival, with no server
        // ticks in between.
        for (int ms = 500; ms <= 2000; ms += 500) {
            Thread.sleep(500);
            System.out.println("  " + ms + " ms after arrival: overlay " + CLIENT.extractFrame().lines());
        }
        System.out.printf("  landed at %.1f, %.1f, %.1f; block above the Kitchen: %s; above the Tower: %s%n",
                player.getX(), player.getY(), player.getZ(), blockAbove(level, KITCHEN), blockAbove(level, TOWER));
        System.out.println("  client sounds: " + CLIENT.player.getSounds());
        server.stopServer();
    }

    private static void step(String title) {
        System.out.println();
        System.out.println("== " + title);
    }

    private static void frame() {
        System.out.println("  client screen: " + (CLIENT.screen == null ? "none" : CLIENT.screen.getTitle().getString()));
        CLIENT.extractFrame().lines().forEach(line -> System.out.println("    " + line));
    }

    /**
     * Returns the first child that is both of the given type and has exactly this message. If none
     * matches, orElseThrow stops the run; with no screen open, the call fails on the null screen.
     */
    private static <T extends AbstractWidget> T widget(Class<T> type, String message) {
        return CLIENT.screen.children().stream()
                .filter(w -> type.isInstance(w) && w.getMessage().getString().equals(message))
                .map(type::cast).findFirst().orElseThrow();
    }

    /**
     * The registry key prints as namespace:path, such as hearth:hearth_fire, so the mod's blocks
     * can be told apart from vanilla fire.
     */
    private static String blockAbove(ServerLevel level, BlockPos pos) {
        return BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos.above()).getBlock()).toString();
    }
}
