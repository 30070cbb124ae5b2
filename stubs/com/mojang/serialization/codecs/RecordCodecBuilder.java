// Stand-in for the host (see README, stubs/).
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/** A record field: its name and codec, and how to read it from the record. */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(JsonObject json, O value) {
        json.add(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F read(JsonObject json) {
        return field.codec().decode(json.get(field.name()));
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist in this stub, whereas the library's Instance.group has
         * overloads for one up to sixteen fields.
         */
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                f1.write(json, value);
                f2.write(json, value);
                return json;
            }, json -> constructor.apply(f1.read(json.getAsJsonObject()), f2.read(json.getAsJsonObject())));
        }
    }
}
