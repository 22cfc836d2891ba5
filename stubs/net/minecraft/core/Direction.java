// Stand-in for Minecraft's Direction: the side a capability is asked from; entities are never asked by side here.
package net.minecraft.core;

public enum Direction {
}
