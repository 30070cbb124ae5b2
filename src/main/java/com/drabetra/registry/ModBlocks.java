/*
 * Creates and registers two blocks under the hearth namespace, the Fireplace block and a fire
 * block, during static initialization of the class.
 */
package com.drabetra.registry;

import com.drabetra.block.FireplaceBlock;
import com.drabetra.block.HearthFireBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class ModBlocks {

    /**
     * Copies every netherrack property; noOcclusion stops the block from hiding the faces of
     * adjacent blocks.
     */
    public static final Block HEARTH_BLOCK = register(
            "hearth_block",
            new FireplaceBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.NETHERRACK)
                            .setId(key("hearth_block"))
                            .noOcclusion()
            )
    );

    /**
     * Gives light level 15 in every state, has no collision, breaks instantly, drops nothing and
     * is destroyed when a piston pushes it.
     */
    public static final Block HEARTH_FIRE = register(
            "hearth_fire",
            new HearthFireBlock(
                    BlockBehaviour.Properties.of()
                            .setId(key("hearth_fire"))
                            .noCollision()
                            .instabreak()
                            .lightLevel(s -> 15)
                            .noLootTable()
                            .pushReaction(PushReaction.DESTROY)
            )
    );

    /**
     * Builds hearth:<name>, the same id that register() uses; the two must match, or the block's
     * properties id and its registry id would differ.
     */
    private static ResourceKey<Block> key(String name) {
        return ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("hearth", name)
        );
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("hearth", name), block);
    }

    /**
     * Empty; calling it triggers class initialization, which registers both blocks.
     */
    public static void register() {}
}
