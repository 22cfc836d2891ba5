// Stand-in for Minecraft's EquipmentSlot: hands, then armour from feet to head.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
