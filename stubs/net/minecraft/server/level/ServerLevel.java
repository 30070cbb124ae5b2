// Stand-in for the host (see README, stubs/).
package net.minecraft.server.level;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Path blocksFile;

    public ServerLevel(MinecraftServer server, Path worldDir) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
        this.blocksFile = worldDir.resolve("blocks.json");
    }

    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        effects.add(String.format("particles %s x%d at %.1f, %.1f, %.1f", type.name(), count, x, y, z));
        // Returns the requested count, where the game returns how many players the particles were
        // sent to.
        return count;
    }

    /** Block entity tickers, then fire ticks, then entityInside for each player at its position. */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (Map.Entry<BlockPos, BlockEntity> e : List.copyOf(blockEntities.entrySet())) {
            BlockEntity entity = e.getValue();
            BlockState state = entity.getBlockState();
            if (entity.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker =
                    block.getTicker(this, state, (BlockEntityType<BlockEntity>) entity.getType());
            if (ticker != null) ticker.tick(this, e.getKey(), state, entity);
        }
        // Every fire block ticks on each level tick here; the game ticks fire only through
        // scheduled ticks, some ticks apart.
        for (Map.Entry<BlockPos, BlockState> e : List.copyOf(blocks.entrySet())) {
            if (e.getValue().getBlock() instanceof FireBlock && getBlockState(e.getKey()) == e.getValue()) {
                e.getValue().tick(this, e.getKey(), random);
            }
        }
        // Only the block at each player's position is checked here; the game checks every block
        // the player's box overlaps.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != this) continue;
            BlockPos pos = player.blockPosition();
            getBlockState(pos).entityInside(this, pos, player, new InsideBlockEffectApplier() {});
        }
    }

    /** Marks every block entity removed, as chunk unloading does. */
    public void unloadBlockEntities() {
        blockEntities.values().forEach(BlockEntity::setRemoved);
    }

    /** Writes the blocks and their block entities to the world folder. */
    public void save() {
        JsonArray array = new JsonArray();
        blocks.forEach((pos, state) -> {
            JsonObject entry = new JsonObject();
            entry.add("pos", BlockPos.CODEC.encode(pos));
            entry.addProperty("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            BlockEntity entity = blockEntities.get(pos);
            if (entity != null) {
                JsonObject data = new JsonObject();
                entity.saveWithoutMetadata(new ValueOutput(data));
                entry.add("data", data);
            }
            array.add(entry);
        });
        try {
            Files.createDirectories(blocksFile.getParent());
            Files.writeString(blocksFile, array.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts back the blocks and block entities saved in the world folder, if any. */
    public void load() {
        if (!Files.exists(blocksFile)) return;
        try {
            for (JsonElement element : JsonParser.parseString(Files.readString(blocksFile)).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                BlockState state = BuiltInRegistries.BLOCK
                        .getValue(Identifier.parse(entry.get("block").getAsString())).defaultBlockState();
                BlockEntity entity = loadBlock(BlockPos.CODEC.decode(entry.get("pos")), state);
                if (entity != null && entry.has("data")) {
                    entity.loadWithComponents(new ValueInput(entry.getAsJsonObject("data")));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
