// Stand-in for Minecraft's LivingEntity: health, effects, held item, being hurt and knocked back.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = new RandomSource();

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21205_() {
        return ItemStack.f_41583_;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : ItemStack.f_41583_;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /**
     * Always replaces any instance of the same effect and returns true in this stub, while
     * Minecraft merges with the current instance and can refuse it.
     */
    public final boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /**
     * Takes off the full amount with no armour or hurt cooldown and always returns true, unlike
     * Minecraft.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this));
        health = Math.max(0, health - amount);
        return true;
    }

    public float getHealth() {
        return health;
    }

    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length > 0) m_6027_(m_20185_() - x / length * strength, m_20186_(), m_20189_() - z / length * strength);
    }

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public RandomSource m_217043_() {
        return random;
    }
}
