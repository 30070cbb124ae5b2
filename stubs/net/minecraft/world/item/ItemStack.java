// Stand-in for the host (see README, stubs/).
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * The count may go below zero; the game's stack counts as empty instead.
     */
    public void shrink(int amount) { count -= amount; }
}
