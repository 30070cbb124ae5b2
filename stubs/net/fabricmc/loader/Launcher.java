// Stand-in for the host (see README, stubs/).
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.mixin.Mixins;

/** Does what the loader does for the mod: mixin configs, then main entrypoints, then client ones. */
public final class Launcher {
    private static boolean booted;

    /** Boots the mod from fabric.mod.json on the classpath; once per JVM, later calls do nothing. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // Here fabric.mod.json must hold mixins, main and client as arrays of class-name strings;
        // Fabric Loader lets each be absent and also takes object entries.
        JsonObject mod = readJson("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            create(name, ModInitializer.class).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            create(name, ClientModInitializer.class).onInitializeClient();
        }
    }

    public static JsonObject readJson(String resource) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("Missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T create(JsonElement name, Class<T> type) {
        try {
            return type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }
}
