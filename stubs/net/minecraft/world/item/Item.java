// Stand-in for Minecraft's Item: the methods the mod overrides, defaulting as vanilla's do.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /**
     * The UUID is derived here from a name, whereas Minecraft uses a fixed UUID constant.
     */
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("attack_speed".getBytes(StandardCharsets.UTF_8));

    public static class Properties {
    }

    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public Component m_7626_(ItemStack stack) {
        // Gives the registry path as literal text, whereas Minecraft returns a translatable name
        // built from the item's description id.
        return Component.m_237113_(ForgeRegistries.ITEMS.getKey(this).path());
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_5812_(ItemStack stack) {
        return !stack.getEnchantments().isEmpty();
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return ImmutableMultimap.of();
    }
}
