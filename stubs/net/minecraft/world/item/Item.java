// Stand-in for the host (see README, stubs/).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    public Item(Properties properties) {}

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        public Properties setId(ResourceKey<Item> key) { return this; }
        /**
         * Ignored here; the game caps stack sizes with it.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
    }
}
