// Stand-in for Minecraft's NBT Tag: anything that can be saved.
package net.minecraft.nbt;

public interface Tag {
}
