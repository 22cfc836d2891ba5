// Stand-in for Minecraft's Mob: any mob the console spawns or kills, known by its type.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }
}
