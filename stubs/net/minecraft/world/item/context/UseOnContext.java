// Stand-in for the host (see README, stubs/).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, ItemStack stack, BlockHitResult hitResult) {
        this.player = player;
        this.stack = stack;
        this.hitResult = hitResult;
    }

    /**
     * Read from the player, unlike the game, which stores the level because its player may be
     * null.
     */
    public Level getLevel() { return player.level(); }
    public BlockPos getClickedPos() { return hitResult.blockPos(); }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return stack; }
}
