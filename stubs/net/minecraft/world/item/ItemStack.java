// A plain stand-in for Minecraft's ItemStack: it holds a count only.
package net.minecraft.world.item;

public class ItemStack {
    private final int count;

    public ItemStack(int count) {
        this.count = count;
    }

    public boolean m_41619_() {
        return count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public boolean equals(ItemStack other, boolean limitTags) {
        return count == other.count;
    }
}
