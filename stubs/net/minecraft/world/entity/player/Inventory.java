// Stand-in for Minecraft's player Inventory: 36 slots, the selected hotbar slot and four armour slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(armor, ItemStack.f_41583_);
    }

    /**
     * Puts the whole stack into the first empty slot and never merges it into matching stacks,
     * which Minecraft does.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].isEmpty()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }

    public void replaceWith(Inventory other) {
        System.arraycopy(other.items, 0, items, 0, items.length);
        System.arraycopy(other.armor, 0, armor, 0, armor.length);
        selected = other.selected;
    }
}
