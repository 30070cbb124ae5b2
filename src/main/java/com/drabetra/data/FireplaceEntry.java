/*
 * Pairs a display name with a block position and provides two network codecs, one for a single
 * entry and one for a list of entries.
 */
package com.drabetra.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Lightweight data record holding a fireplace's name and position, with network codecs.
 */
public record FireplaceEntry(String name, BlockPos pos) {

    /**
     * Writes the name and then the position, and the decoder reads them in that same order, so the
     * two lambdas must change together.
     */
    public static final StreamCodec<FriendlyByteBuf, FireplaceEntry> STREAM_CODEC =
            StreamCodec.of(
                    (buf, e) -> { buf.writeUtf(e.name); buf.writeBlockPos(e.pos); },
                    buf -> new FireplaceEntry(buf.readUtf(), buf.readBlockPos())
            );

    public static final StreamCodec<FriendlyByteBuf, List<FireplaceEntry>> LIST_CODEC =
            StreamCodec.of(
                    (buf, list) -> {
                        // A VarInt count comes first so the reader knows how many entries follow;
                        // an empty list is just a count of 0.
                        buf.writeVarInt(list.size());
                        for (FireplaceEntry e : list) {
                            STREAM_CODEC.encode(buf, e);
                        }
                    },
                    buf -> {
                        int size = buf.readVarInt();
                        // Sized from the received count so the list doesn't need to grow while
                        // filling.
                        List<FireplaceEntry> list = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            list.add(STREAM_CODEC.decode(buf));
                        }
                        return list;
                    }
            );

}
