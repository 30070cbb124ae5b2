/*
 * Keeps one map from fireplace position to name for the whole server and persists it through the
 * world's saved-data storage. The codec turns the map into a list of pos/name records on save and
 * rebuilds the map from them on load. getOrCreate always uses the overworld's storage, so every
 * dimension reads and writes the same instance. register and unregister mark the data dirty so
 * changes are written out.
 */
package com.drabetra.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * World-level persistent storage for the Hearth network.
 * Stores all registered fireplaces: their position and display name.
 * Always stored in the overworld's data storage.
 */
public class HearthSavedData extends SavedData {

    // pos -> fireplace name
    private final Map<BlockPos, String> fireplaces = new HashMap<>();

    // ---- Codec ----
    private record Entry(BlockPos pos, String name) {
        /**
         * Each record is stored with a "pos" field and a "name" field.
         */
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BlockPos.CODEC.fieldOf("pos").forGetter(Entry::pos),
                Codec.STRING.fieldOf("name").forGetter(Entry::name)
        ).apply(i, Entry::new));
    }

    public static final Codec<HearthSavedData> CODEC = Entry.CODEC.listOf()
            .xmap(
                    entries -> {
                        HearthSavedData data = new HearthSavedData();
                        // If two records share a position, the later one wins, because put
                        // replaces the earlier value.
                        entries.forEach(e -> data.fireplaces.put(e.pos(), e.name()));
                        return data;
                    },
                    data -> data.fireplaces.entrySet().stream()
                            .filter(e -> !e.getValue().isEmpty())
                            .map(e -> new Entry(e.getKey(), e.getValue()))
                            .toList()
            );

    /**
     * Registered under the id hearth:network, with the no-argument constructor used when no saved
     * data exists yet.
     */
    public static final SavedDataType<HearthSavedData> TYPE =
            new SavedDataType<>(
                    Identifier.fromNamespaceAndPath("hearth", "network"),
                    HearthSavedData::new,
                    CODEC,
                    null
            );

    // ---- Helpers ----

    public static HearthSavedData getOrCreate(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    /** Register or update a fireplace. */
    public void register(BlockPos pos, String name) {
        // Stored as an immutable copy, because a mutable position used as a key could change later
        // and break map lookups.
        fireplaces.put(pos.immutable(), name);
        // Marks the data to be written on the next world save.
        setDirty();
    }

    public void unregister(BlockPos pos) {
        fireplaces.remove(pos);
        // Marks the data dirty even when the position was not registered.
        setDirty();
    }

    public String getName(BlockPos pos) {
        // Unknown positions give an empty name rather than null.
        return fireplaces.getOrDefault(pos, "");
    }

    public boolean isRegistered(BlockPos pos) {
        return fireplaces.containsKey(pos);
    }

    /** Returns all registered fireplaces with a non-empty name. */
    public List<FireplaceEntry> getAllEntries() {
        // Order follows the HashMap, so it is not sorted and callers should not rely on it.
        List<FireplaceEntry> list = new ArrayList<>();
        for (Map.Entry<BlockPos, String> e : fireplaces.entrySet()) {
            if (!e.getValue().isEmpty()) {
                list.add(new FireplaceEntry(e.getValue(), e.getKey()));
            }
        }
        return list;
    }

    /** Returns all named entries except the one at {@code exclude}. */
    public List<FireplaceEntry> getOtherEntries(BlockPos exclude) {
        List<FireplaceEntry> list = new ArrayList<>();
        for (Map.Entry<BlockPos, String> e : fireplaces.entrySet()) {
            // Compares with BlockPos.equals, so any position with the same coordinates is
            // excluded.
            if (!e.getValue().isEmpty() && !e.getKey().equals(exclude)) {
                list.add(new FireplaceEntry(e.getValue(), e.getKey()));
            }
        }
        return list;
    }

}
