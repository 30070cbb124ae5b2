/*
 * Creates and registers two items under the hearth namespace: the item form of the Fireplace block
 * and hearth powder.
 */
package com.drabetra.registry;

import com.drabetra.item.HearthPowderItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ModItems {

    /**
     * Shares the path hearth_block with the block, which is allowed because items and blocks are
     * kept in separate registries. Reading ModBlocks.HEARTH_BLOCK initializes ModBlocks first.
     */
    public static final Item HEARTH_BLOCK_ITEM = register(
            "hearth_block",
            new BlockItem(
                    ModBlocks.HEARTH_BLOCK,
                    new Item.Properties().setId(key("hearth_block"))
            )
    );

    public static final Item HEARTH_POWDER = register(
            "hearth_powder",
            new HearthPowderItem(new Item.Properties().setId(key("hearth_powder")).stacksTo(64))
    );

    /**
     * Uses the same namespace and path as register(), which keeps each item's properties id equal
     * to its registry id.
     */
    private static ResourceKey<Item> key(String name) {
        return ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath("hearth", name)
        );
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("hearth", name), item);
    }

    public static void register() {}
}
