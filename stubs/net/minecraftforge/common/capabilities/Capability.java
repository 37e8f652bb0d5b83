// A plain stand-in for Forge's Capability: an empty key.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
