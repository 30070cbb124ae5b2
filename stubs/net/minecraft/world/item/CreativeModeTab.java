// Stand-in for the host (see README, stubs/).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Supplier<ItemStack> icon, DisplayItemsGenerator displayItems) {
        this.icon = icon;
        this.displayItems = displayItems;
    }

    public ItemStack getIconItem() { return icon.get(); }

    /** The items the tab shows, in the order they are accepted. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Runs the generator on every call; the game keeps the built contents until they are
        // rebuilt.
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters() {}

    public interface Output {
        void accept(Item item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        /**
         * The title is dropped, unlike the game, which shows it on the tab.
         */
        public Builder title(Component title) { return this; }
        public Builder displayItems(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(icon, displayItems); }
    }
}
