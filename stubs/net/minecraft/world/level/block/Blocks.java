// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/** The game's blocks that the mod names. Soul fire is a plain block: it does not tick. */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollision()));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.of()));
    public static final Block FIRE = register("fire", new FireBlock(Properties.of().noCollision()));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(Properties.of().noCollision()));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", name), block);
    }
}
