/*
 * Defines the custom network payloads of the fireplace travel feature, each pairing a Type
 * identifier in the hearth namespace with a StreamCodec that writes and reads its fields over a
 * FriendlyByteBuf. Four payloads carry data: two screen openers holding a position and
 * FireplaceEntry lists, a name save, and a source/destination pick. Three travel payloads carry
 * nothing and act as signals. Each encoder and its decoder must handle fields in the same order,
 * because the buffer holds raw values with no field tags.
 */
package com.drabetra.network;

import com.drabetra.data.FireplaceEntry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public class ModPackets {

    public record OpenFireplaceScreenPayload(
            BlockPos pos,
            String currentName,
            List<FireplaceEntry> others
    ) implements CustomPacketPayload {
        /**
         * Keyed by hearth:open_fireplace_screen; each payload here uses its own path so that the
         * types stay distinct.
         */
        public static final Type<OpenFireplaceScreenPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "open_fireplace_screen"));
        public static final StreamCodec<FriendlyByteBuf, OpenFireplaceScreenPayload> CODEC =
                StreamCodec.of(
                        (buf, p) -> {
                            // Writes the position, then the name, then the list; the decoder below
                            // reads in exactly that order, and reordering only one side would make
                            // readUtf consume the bytes of the position.
                            buf.writeBlockPos(p.pos);
                            buf.writeUtf(p.currentName);
                            // The entry list is handled by FireplaceEntry's own list codec, which
                            // OpenDestinationScreenPayload also uses.
                            FireplaceEntry.LIST_CODEC.encode(buf, p.others);
                        },
                        buf -> new OpenFireplaceScreenPayload(
                                buf.readBlockPos(),
                                buf.readUtf(),
                                FireplaceEntry.LIST_CODEC.decode(buf)
                        )
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record SaveFireplaceNamePayload(
            BlockPos pos,
            String name
    ) implements CustomPacketPayload {
        public static final Type<SaveFireplaceNamePayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "save_fireplace_name"));
        /**
         * Writes the position before the name, and the decoder reads them in the same order.
         */
        public static final StreamCodec<FriendlyByteBuf, SaveFireplaceNamePayload> CODEC =
                StreamCodec.of(
                        (buf, p) -> { buf.writeBlockPos(p.pos); buf.writeUtf(p.name); },
                        buf -> new SaveFireplaceNamePayload(buf.readBlockPos(), buf.readUtf())
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record OpenDestinationScreenPayload(
            BlockPos fromPos,
            List<FireplaceEntry> destinations
    ) implements CustomPacketPayload {
        public static final Type<OpenDestinationScreenPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "open_destination_screen"));
        /**
         * Same layout as the first payload without the name: the position, then the entry list.
         */
        public static final StreamCodec<FriendlyByteBuf, OpenDestinationScreenPayload> CODEC =
                StreamCodec.of(
                        (buf, p) -> {
                            buf.writeBlockPos(p.fromPos);
                            FireplaceEntry.LIST_CODEC.encode(buf, p.destinations);
                        },
                        buf -> new OpenDestinationScreenPayload(
                                buf.readBlockPos(),
                                FireplaceEntry.LIST_CODEC.decode(buf)
                        )
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    // Signal-only payloads below carry no data.
    public record HearthTravelBeginPayload() implements CustomPacketPayload {
        public static final Type<HearthTravelBeginPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "travel_begin"));
        /**
         * The encoder writes nothing and the decoder returns a new empty record, so the packet's
         * whole meaning lies in its type.
         */
        public static final StreamCodec<FriendlyByteBuf, HearthTravelBeginPayload> CODEC =
                StreamCodec.of((b, v) -> {}, b -> new HearthTravelBeginPayload());
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record HearthTravelCancelPayload() implements CustomPacketPayload {
        public static final Type<HearthTravelCancelPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "travel_cancel"));
        public static final StreamCodec<FriendlyByteBuf, HearthTravelCancelPayload> CODEC =
                StreamCodec.of((b, v) -> {}, b -> new HearthTravelCancelPayload());
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record HearthTravelArrivePayload() implements CustomPacketPayload {
        public static final Type<HearthTravelArrivePayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "travel_arrive"));
        public static final StreamCodec<FriendlyByteBuf, HearthTravelArrivePayload> CODEC =
                StreamCodec.of((b, v) -> {}, b -> new HearthTravelArrivePayload());
        @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }

    public record SelectDestinationPayload(
            BlockPos srcPos,
            BlockPos destPos
    ) implements CustomPacketPayload {
        public static final Type<SelectDestinationPayload> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("hearth", "select_destination"));
        /**
         * srcPos is written first and read first. Swapping only one side would exchange source and
         * destination without any decode failure, because both values are BlockPos.
         */
        public static final StreamCodec<FriendlyByteBuf, SelectDestinationPayload> CODEC =
                StreamCodec.of(
                        (buf, p) -> { buf.writeBlockPos(p.srcPos); buf.writeBlockPos(p.destPos); },
                        buf -> new SelectDestinationPayload(buf.readBlockPos(), buf.readBlockPos())
                );

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
