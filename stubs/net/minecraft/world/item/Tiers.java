// Stand-in for Minecraft's Tiers: the tool tier the sword is built on.
package net.minecraft.world.item;

public enum Tiers {
    WOOD
}
