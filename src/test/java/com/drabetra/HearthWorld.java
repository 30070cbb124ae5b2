/*
 * Test fixture shared by the test classes. The constructor boots the mod, starts a server on the
 * given world folder, and places one player at (2.5, 64, 0.5), within reach of HOME but far from
 * AWAY. It then joins the client to that player. The helpers place and read blocks, fetch the
 * server's hearth data, run server ticks, and read the client's drawn frame and widgets.
 */
package com.drabetra;

import com.drabetra.data.HearthSavedData;
import com.drabetra.registry.ModBlocks;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** A booted mod, a server on the given world folder, one player beside HOME and the client joined to it. */
public class HearthWorld {
    public static final BlockPos HOME = new BlockPos(0, 64, 0);
    public static final BlockPos AWAY = new BlockPos(40, 64, 10);

    public final Minecraft client = Minecraft.getInstance();
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    /**
     * Building a second HearthWorld on the same folder reloads what the first one saved;
     * SavingTest relies on this.
     */
    public HearthWorld(Path worldDir) {
        Launcher.boot();
        server = new MinecraftServer(worldDir);
        level = server.overworld();
        player = new ServerPlayer(level);
        // The position is set before placeNewPlayer, so the player joins already next to HOME.
        player.setPos(2.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        // client is the single shared instance and outlives each test's world. It is stopped
        // before joining the new player.
        client.stop();
        client.join(player);
    }

    /** Places a hearth with plain fire on top. */
    public void hearth(BlockPos pos) {
        set(pos, ModBlocks.HEARTH_BLOCK);
        set(pos.above(), Blocks.FIRE);
    }

    public void set(BlockPos pos, Block block) { level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL); }

    public Block block(BlockPos pos) { return level.getBlockState(pos).getBlock(); }

    /**
     * The data is looked up again on each call, so it reflects the current server, including a
     * restarted one.
     */
    public HearthSavedData data() { return HearthSavedData.getOrCreate(server); }

    /**
     * Each pass is one server tick, so 20 ticks is one second of game time; zero ticks does
     * nothing.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    public List<String> frame() { return client.extractFrame().lines(); }

    /**
     * Returns the first child matching both type and exact message. It throws
     * NoSuchElementException if none matches and NullPointerException if no screen is open.
     */
    public <T extends AbstractWidget> T widget(Class<T> type, String message) {
        return client.screen.children().stream()
                .filter(w -> type.isInstance(w) && w.getMessage().getString().equals(message))
                .map(type::cast).findFirst().orElseThrow();
    }
}
