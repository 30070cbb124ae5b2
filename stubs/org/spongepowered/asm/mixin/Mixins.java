// Stand-in for the host (see README, stubs/).
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.Launcher;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies a mixin config's @Inject handlers at HEAD. Instead of rewriting bytecode, each targeted
 * stand-in method calls cancelledAtHead first and skips its body when a handler cancels.
 */
public final class Mixins {
    private record Handler(Object mixin, Method method, boolean cancellable) {}

    private static final Map<String, List<Handler>> HEAD = new HashMap<>();

    public static void addConfiguration(String config) {
        JsonObject json = Launcher.readJson(config);
        String pkg = json.get("package").getAsString();
        try {
            for (JsonElement name : json.getAsJsonArray("mixins")) {
                Class<?> mixinClass = Class.forName(pkg + "." + name.getAsString());
                var constructor = mixinClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                // The mixin becomes a plain object whose handlers are called on it, whereas real
                // Mixin merges them into the target class.
                Object mixin = constructor.newInstance();
                for (Method method : mixinClass.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only HEAD injectors, judged by their first at, are kept; other points and
                    // other injector kinds are ignored, while real Mixin applies them all.
                    if (inject == null || !"HEAD".equals(inject.at()[0].value())) continue;
                    method.setAccessible(true);
                    for (Class<?> target : mixinClass.getAnnotation(Mixin.class).value()) {
                        for (String targetMethod : inject.method()) {
                            HEAD.computeIfAbsent(target.getName() + "." + targetMethod, k -> new ArrayList<>())
                                    .add(new Handler(mixin, method, inject.cancellable()));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot apply mixin config " + config, e);
        }
    }

    /** Runs the HEAD handlers of the target's method with its arguments; true when one cancelled. */
    public static boolean cancelledAtHead(Class<?> target, String method, Object... args) {
        boolean cancelled = false;
        for (Handler handler : HEAD.getOrDefault(target.getName() + "." + method, List.of())) {
            CallbackInfo ci = new CallbackInfo(method, handler.cancellable());
            Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
            handlerArgs[args.length] = ci;
            try {
                handler.method().invoke(handler.mixin(), handlerArgs);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            cancelled |= ci.isCancelled();
        }
        return cancelled;
    }
}
