// Stand-in for Minecraft's Enchantment: known by its registry id in ForgeRegistries.ENCHANTMENTS.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
