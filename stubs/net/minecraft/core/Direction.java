// A plain stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    // The opposite face.
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }
}
