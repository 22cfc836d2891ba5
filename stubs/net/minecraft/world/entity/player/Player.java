// Stand-in for Minecraft's Player: profile, inventory, armour and experience levels.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    private final Inventory inventory = new Inventory();
    private final GameProfile gameProfile;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        gameProfile = profile;
        uuid = profile.getId();
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.items[inventory.selected];
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    /**
     * An offhand stack is silently ignored in this stub, while Minecraft keeps it in the offhand
     * slot.
     */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.items[inventory.selected] = stack;
        } else if (slot != EquipmentSlot.OFFHAND) {
            inventory.armor[slot.ordinal() - EquipmentSlot.FEET.ordinal()] = stack;
        }
    }

    /**
     * The offhand always reads empty in this stub, unlike Minecraft.
     */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? m_21205_() : slot == EquipmentSlot.OFFHAND ? ItemStack.f_41583_
                : inventory.armor[slot.ordinal() - EquipmentSlot.FEET.ordinal()];
    }

    // Keeps inventory, armour and experience, as with keepInventory
    public void restoreFrom(Player old) {
        inventory.replaceWith(old.inventory);
        f_36078_ = old.f_36078_;
    }
}
