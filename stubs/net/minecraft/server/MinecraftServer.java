// Stand-in for the host (see README, stubs/).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/** A server on a world folder, with two levels: the overworld, and the nether in its DIM-1 folder. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final PlayerList playerList = new PlayerList();
    private boolean running = true;

    /** Loads the world folder's blocks, block entities and saved data, if it holds any. */
    public MinecraftServer(Path worldDir) {
        this.overworld = new ServerLevel(this, worldDir);
        this.nether = new ServerLevel(this, worldDir.resolve("DIM-1"));
        getAllLevels().forEach(ServerLevel::load);
    }

    public ServerLevel overworld() { return overworld; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld, nether); }
    public PlayerList getPlayerList() { return playerList; }
    public boolean isRunning() { return running; }

    public void tickServer() {
        getAllLevels().forEach(ServerLevel::tick);
        ServerTickEvents.END_SERVER_TICK.handlers().forEach(handler -> handler.onEndTick(this));
    }

    /** Stops running, unloads every block entity, then writes saved data, blocks and block entities. */
    public void stopServer() {
        running = false;
        getAllLevels().forEach(ServerLevel::unloadBlockEntities);
        for (ServerLevel level : getAllLevels()) {
            level.getDataStorage().saveAndJoin();
            level.save();
        }
    }
}
