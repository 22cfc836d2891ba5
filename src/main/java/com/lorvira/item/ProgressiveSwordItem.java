/*
 * Implements a sword whose damage, display name, tooltip, held-item particles and right-click
 * ability all depend on a level number stored in the stack's tag, read back by the static
 * getLevel, getKills, getSwordDamage and getOwner helpers with fallbacks when the tag or key is
 * absent. updateSwordStack copies level and kills from an IPlayerSwordData onto the stack, and the
 * getters then feed getAttributeModifiers, m_7626_, m_7373_, m_5812_ and the particle code. At
 * level 6, m_7203_ runs an area attack gated by a millisecond timestamp kept in the same tag and
 * by a cost checked against player.f_36078_.
 */
package com.lorvira.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.lorvira.capability.IPlayerSwordData;
import com.lorvira.config.ModConfigs;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ProgressiveSwordItem extends SwordItem {
    /**
     * One fixed UUID is reused on every call, so the main-hand damage modifier built in
     * getAttributeModifiers keeps the same identity whatever level the stack has.
     */
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final int SPECIAL_ATTACK_COOLDOWN = 600; // 30 seconds in ticks
    /**
     * Serves both as the minimum player.f_36078_ needed and as the amount passed, negated, to
     * m_6749_ in m_7203_.
     */
    private static final int SPECIAL_ATTACK_COST = 10;

    private static final ResourceLocation LEVEL_PROPERTY = new ResourceLocation("lorvira", "sword_level");

    public ProgressiveSwordItem(Properties properties) {
        // These tier and damage arguments are only the base values; for the main hand,
        // getAttributeModifiers replaces them with level-based damage and a -2.4 modifier.
        super(Tiers.WOOD, 1, -2.4f, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // The damage amount comes from getSwordDamage, so it changes as the stack's level tag
            // changes; for example, a level 4 stack adds 14.
            builder.put(Attributes.f_22281_, new AttributeModifier(
                    ATTACK_DAMAGE_MODIFIER,
                    "Weapon modifier",
                    getSwordDamage(stack),
                    AttributeModifier.Operation.ADDITION
            ));
            // Uses the inherited f_41375_ id with -2.4, the same value given to the constructor.
            builder.put(Attributes.f_22283_, new AttributeModifier(
                    f_41375_,
                    "Weapon modifier",
                    -2.4f,
                    AttributeModifier.Operation.ADDITION
            ));
            return builder.build();
        }
        // Slots other than the main hand keep the inherited modifiers.
        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A stack with no level key counts as level 1, so only stacks tagged exactly 6 reach the
        // Energy Wave branch.
        int swordLevel = getLevel(stack);
        
        // Only Netherite Legend can use Energy Wave
        if (swordLevel == 6 && !level.f_46443_) {
            CompoundTag tag = stack.m_41784_();
            // The last-use time is stored on the stack itself, not on the player, so each level 6
            // sword keeps its own cooldown.
            long lastUse = tag.m_128454_("lastEnergyWave");
            long currentTime = System.currentTimeMillis();
            int cooldown = 30000; // 30 seconds in milliseconds
            
            // Elapsed wall-clock milliseconds are compared with 30000; the SPECIAL_ATTACK_COOLDOWN
            // tick constant is not used here.
            if (currentTime - lastUse >= cooldown) {
                if (player.f_36078_ >= SPECIAL_ATTACK_COST) {
                    // Consume experience
                    player.m_6749_(-SPECIAL_ATTACK_COST);
                    
                    // Update cooldown
                    tag.m_128356_("lastEnergyWave", currentTime);
                    
                    // Unleash energy wave
                    if (level instanceof ServerLevel serverLevel) {
                        // Damage and push back all nearby entities
                        level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(5.0))
                            .forEach(entity -> {
                                // The user is skipped, but other players inside the 5-block
                                // inflated box are still damaged.
                                if (entity != player) {
                                    // Each hit deals a flat 10 damage, using the damage source
                                    // obtained from the level, whatever the sword's own damage is.
                                    entity.m_6469_(level.m_269111_().m_269425_(), 10);
                                    // Passes strength 2.0 and the x and z differences from the
                                    // entity to the player.
                                    entity.m_147240_(2.0, player.m_20185_() - entity.m_20185_(), player.m_20189_() - entity.m_20189_());
                                }
                            });
                        
                        // Play sound
                        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 1.0f, 1.0f);
                        
                        // Spawn particles in a circle
                        for (int i = 0; i < 20; i++) {
                            // Twenty evenly spaced angles, one every 18 degrees (i = 5 gives a
                            // quarter turn), place particles on a circle of radius 5 around the
                            // player at the player's height.
                            double angle = (i / 20.0) * Math.PI * 2;
                            double x = player.m_20185_() + Math.cos(angle) * 5.0;
                            double z = player.m_20189_() + Math.sin(angle) * 5.0;
                            serverLevel.m_8767_(ParticleTypes.f_123799_, 
                                x, player.m_20186_(), z, 
                                1, 0, 0, 0, 0);
                        }
                    }
                    
                    // Success and failure return different holders: m_19090_ after a wave,
                    // m_19100_ when blocked by cost or cooldown.
                    player.m_5661_(Component.m_237113_("§aEnergy Wave unleashed!"), true);
                    return InteractionResultHolder.m_19090_(stack);
                } else {
                    player.m_5661_(Component.m_237113_("§cNeed 10 XP levels to use Energy Wave!"), true);
                    return InteractionResultHolder.m_19100_(stack);
                }
            } else {
                // Integer division truncates; if 12500 ms have passed, 17500 ms remain and the
                // message shows 17s.
                int secondsLeft = (int)((cooldown - (currentTime - lastUse)) / 1000);
                player.m_5661_(Component.m_237113_("§cEnergy Wave on cooldown: " + secondsLeft + "s"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
        }
        
        // Reached when the level is not 6 or when level.f_46443_ is true.
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Raises the level by at most one per call and resets kills to zero, leaving any extra kills
     * uncounted. The requirement list is read at index level - 1, so level 1 uses the first entry,
     * and level 6 is the cap.
     */
    private void checkLevelUp(IPlayerSwordData data) {
        int level = data.getLevel();
        int kills = data.getKills();
        List<Integer> killRequirements = ModConfigs.KILL_REQUIREMENTS.get();

        if (level < 6 && kills >= killRequirements.get(level - 1)) {
            data.setLevel(level + 1);
            data.setKills(0);
        }
    }

    /**
     * Writes level, kills, the owner's m_20149_ string and an Unbreakable flag into the stack's
     * tag, which the static getters later read back.
     */
    public static void updateSwordStack(ItemStack stack, IPlayerSwordData data, Player owner) {
        CompoundTag tag = stack.m_41784_();

        tag.m_128405_("level", data.getLevel());
        tag.m_128405_("kills", data.getKills());
        tag.m_128359_("owner", owner.m_20149_());
        tag.m_128379_("Unbreakable", true);

        stack.m_41751_(tag);
    }

    /**
     * For a tagged stack, level - 1 indexes the table, capped at index 5; level 3 gives 10 and
     * level 9 gives min(8, 5) = 5, that is 25. A stack without a level key falls back to the
     * configured BASE_DAMAGE.
     */
    public static int getSwordDamage(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("level")) {
            int level = tag.m_128451_("level");
            int[] damageValues = {5, 7, 10, 14, 19, 25};
            return damageValues[Math.min(level - 1, 5)];
        }
        return ModConfigs.BASE_DAMAGE.get();
    }

    public static int getLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("level")) {
            return tag.m_128451_("level");
        }
        // Matches the lowest level, so untagged swords show level 1 text and stats.
        return 1;
    }

    public static int getKills(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("kills")) {
            return tag.m_128451_("kills");
        }
        return 0;
    }

    public static String getOwner(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("owner")) {
            return tag.m_128461_("owner");
        }
        // Returns null rather than an empty string when no owner is recorded.
        return null;
    }

    /**
     * Names and colors are parallel six-entry arrays indexed by level - 1, so level 6 shows
     * Netherite Legend in dark purple.
     */
    @Override
    public Component m_7626_(ItemStack stack) {
        int level = getLevel(stack);
        String[] names = {
            "Basic Sword", "Warrior Sword", "Knight Sword", 
            "Hero Sword", "Legendary Sword", "Netherite Legend"
        };
        ChatFormatting[] colors = {
            ChatFormatting.GRAY, ChatFormatting.GREEN, ChatFormatting.BLUE,
            ChatFormatting.GOLD, ChatFormatting.LIGHT_PURPLE, ChatFormatting.DARK_PURPLE
        };
        return Component.m_237113_(names[level - 1])
            .m_130940_(colors[level - 1]);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int swordLevel = getLevel(stack);
        int kills = getKills(stack);
        int damage = getSwordDamage(stack);
        List<Integer> killRequirements = ModConfigs.KILL_REQUIREMENTS.get();
        String[] buffs = {
            "Speed I", "Strength I", "Resistance I + Fire Resistance I",
            "Strength II + Speed II", "Strength III + Resistance II + Speed II + Regeneration I",
            "Strength IV + Resistance III + Speed III + Regeneration II + Fire Resistance"
        };
        
        // For level 6, show current kills as requirement (can't progress further)
        int requiredKills = swordLevel < 6 ? killRequirements.get(swordLevel - 1) : kills;
        
        tooltip.add(Component.m_237113_("Level: " + swordLevel + " / 6")
            .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("Kills: " + kills + "/" + requiredKills)
            .m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("Damage: " + damage)
            .m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Buff: " + buffs[swordLevel - 1])
            .m_130940_(ChatFormatting.GREEN));
            
        // Only the presence of the owner key is checked; the stored owner string itself is not
        // shown in the tooltip.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("owner")) {
            tooltip.add(Component.m_237113_(""));
            tooltip.add(Component.m_237113_("Bound to player")
                .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Returns true for levels 5 and 6 only.
     */
    public boolean m_5812_(ItemStack stack) {
        return getLevel(stack) >= 5;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // Particles are spawned only when level.f_46443_ is false, the holder is a Player and this
        // stack is the selected one.
        if (!level.f_46443_ && entity instanceof Player player) {
            if (isSelected) {
                spawnParticles(player, stack);
            }
        }
    }

    /**
     * Levels below 2 spawn nothing. Each call makes three random draws per particle spot,
     * offsetting x and z by (r - 0.5) * 0.5 and y by r * 1.5 from the player's block position, so
     * spots cluster around the block corner rather than the exact player position.
     */
    private void spawnParticles(Player player, ItemStack stack) {
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            int swordLevel = getLevel(stack);
            if (swordLevel < 2) return;

            BlockPos pos = player.m_20183_();
            for (int i = 0; i < 3; i++) {
                double offsetX = (player.m_217043_().m_188500_() - 0.5) * 0.5;
                double offsetY = player.m_217043_().m_188500_() * 1.5;
                double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 0.5;

                switch (swordLevel) {
                    case 2:
                        serverLevel.m_8767_(ParticleTypes.f_123748_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        break;
                    case 3:
                        serverLevel.m_8767_(ParticleTypes.f_123809_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        break;
                    case 4:
                        serverLevel.m_8767_(ParticleTypes.f_175827_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        break;
                    // Levels 5 and 6 place two particles at each offset, six per call instead of
                    // three.
                    case 5:
                        serverLevel.m_8767_(ParticleTypes.f_123799_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        serverLevel.m_8767_(ParticleTypes.f_123810_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        break;
                    case 6:
                        serverLevel.m_8767_(ParticleTypes.f_123799_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        serverLevel.m_8767_(ParticleTypes.f_123765_,
                            pos.m_123341_() + offsetX, pos.m_123342_() + offsetY, pos.m_123343_() + offsetZ,
                            1, 0, 0, 0, 0.01);
                        break;
                }
            }
        }
    }

    /**
     * Unlike the Energy Wave, this skips every Player, not just the user, and centers its box on
     * the block position.
     */
    private void performSpecialAttack(Player player, ItemStack stack) {
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            BlockPos pos = player.m_20183_();
            AreaEffectCloud cloud = new AreaEffectCloud(player.m_9236_(), 
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            
            cloud.m_19712_(5.0f);
            // Radius 5.0 and the value 20 are set before the cloud is added to the level below,
            // after the damage pass.
            cloud.m_19734_(20);
            cloud.m_19724_(ParticleTypes.f_123799_);
            
            AABB area = new AABB(pos).m_82400_(5.0);
            List<LivingEntity> entities = player.m_9236_().m_45976_(
                LivingEntity.class, area);
            
            for (LivingEntity entity : entities) {
                if (entity != player && !(entity instanceof Player)) {
                    entity.m_6469_(serverLevel.m_269111_().m_269425_(), 10.0f);
                }
            }
            
            serverLevel.m_7967_(cloud);
            serverLevel.m_5594_(null, pos, SoundEvents.f_11892_, 
                SoundSource.PLAYERS, 1.0f, 1.0f);
            
            player.m_5661_(Component.m_237113_(
                "§d⚡ SPECIAL ATTACK! ⚡"), true);
            
            // The specialAttackUsed flag makes the ServerPlayer call below happen only on the
            // first use for each stack.
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128471_("specialAttackUsed")) {
                tag.m_128379_("specialAttackUsed", true);
                
                if (player instanceof ServerPlayer serverPlayer) {
                    // The entry is looked up by the lorvira:energy resource location and passed
                    // along with the string special_attack.
                    serverPlayer.m_8960_().m_135988_(
                        serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("lorvira:energy")),
                        "special_attack"
                    );
                }
            }
        }
    }

    /**
     * Lowers specialAttackCooldown by one per call and stops at zero, so callers can run it
     * repeatedly without the value going negative.
     */
    public static void reduceCooldown(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        int cooldown = tag.m_128451_("specialAttackCooldown");
        if (cooldown > 0) {
            tag.m_128405_("specialAttackCooldown", cooldown - 1);
        }
    }
}
