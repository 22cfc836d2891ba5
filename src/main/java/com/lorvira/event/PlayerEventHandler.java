/*
 * Drives a kill-based progression for the mod's sword from Forge events, with per-player
 * capability data as the shared state. On first join the player is given the sword once. While the
 * owner holds it, each server tick applies level buffs, writes a status line and calls
 * reduceCooldown; holding any other item strips the sword's hidden effects. Kills made with an
 * owned sword add to the kill count and feed the bloodlust, soul-eater and combo counters, then go
 * through checkLevelUp, which may raise the level, rewrite the stack and swap in armor. Taking
 * damage zeroes the combo, death drops a level above 1, and the clone handler carries progress
 * over to the respawned player.
 */
package com.lorvira.event;

import com.lorvira.LorviRa;
import com.lorvira.capability.IPlayerSwordData;
import com.lorvira.capability.PlayerSwordDataProvider;
import com.lorvira.config.ModConfigs;
import com.lorvira.item.ProgressiveSwordItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PlayerEventHandler {
    @SubscribeEvent
    public static void onPlayerJoin(EntityJoinLevelEvent event) {
        // This event fires for every entity joining a level, so anything that is not a player
        // returns at once.
        if (!(event.getEntity() instanceof Player player)) return;
        // Returns when the level's f_46443_ flag is set, so the grant only runs in levels where
        // that flag is clear.
        if (event.getLevel().f_46443_) return;
        
        player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // The received flag is the only guard against repeats, since this event fires again on
            // each later join; onPlayerClone copies the flag, so a respawn does not hand out a
            // second sword.
            if (!data.hasReceivedSword()) {
                giveSwordToPlayer(player, data);
            }
        });
    }
    
    /**
     * Creates the sword and stamps it with this player's data through updateSwordStack before it
     * reaches the inventory. It then sets the received flag, sends a chat line and awards the
     * get_sword criterion of lorvira:root.
     */
    private static void giveSwordToPlayer(Player player, IPlayerSwordData data) {
        ItemStack sword = new ItemStack(LorviRa.PROGRESSIVE_SWORD.get());
        ProgressiveSwordItem.updateSwordStack(sword, data, player);
        
        // When m_36054_ reports that the stack was not placed, the same stack goes to m_36176_,
        // the fallback removeOldArmor also uses, so the sword is not simply discarded.
        if (!player.m_150109_().m_36054_(sword)) {
            player.m_36176_(sword, false);
        }
        
        // Set only after the hand-off; this is the flag onPlayerJoin checks.
        data.setReceivedSword(true);
        player.m_213846_(Component.m_237113_("You received the Basic Sword! Kill mobs to upgrade it!")
                .m_130940_(ChatFormatting.GREEN));
        
        // Advancement unlocked
        if (player instanceof ServerPlayer serverPlayer) {
            // The award goes through ServerPlayer members, so any other Player type skips it.
            serverPlayer.m_8960_().m_135988_(
                serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("lorvira:root")),
                "get_sword"
            );
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in a START and an END phase; keeping only END makes the work run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;
        ItemStack mainHandItem = player.m_21205_();
        
        if (mainHandItem.m_41720_() == LorviRa.PROGRESSIVE_SWORD.get()) {
            String owner = ProgressiveSwordItem.getOwner(mainHandItem);
            // Buffs and status go only to the player whose m_20149_ string matches the owner
            // stored on the stack. With a null owner or someone else's sword, neither branch runs,
            // so effects given earlier are left to run their course.
            if (owner != null && owner.equals(player.m_20149_())) {
                // Each effect lasts 100 ticks and is re-added every tick, so the effects stay up
                // while this keeps running and lapse within 100 ticks once it stops.
                applyBuffs(player, ProgressiveSwordItem.getLevel(mainHandItem));
                updateActionBar(player, mainHandItem);
                ProgressiveSwordItem.reduceCooldown(mainHandItem);
            }
        } else {
            // Any other main-hand item strips the five effects the sword can give, through
            // removeSwordEffect.
            removeBuffs(player);
        }
    }
    
    /**
     * Sets the hidden effects for the current level on every tick. Levels 1 to 6 map to growing
     * effect sets, where amplifier 0 is an effect's first tier; any other level adds nothing.
     */
    private static void applyBuffs(Player player, int level) {
        // Remove existing buffs, unless kills since the last hit gave combo, bloodlust or level-up effects
        if (player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA)
                .resolve().map(IPlayerSwordData::getComboCount).orElse(0) == 0) {
            player.m_21195_(MobEffects.f_19596_);
            player.m_21195_(MobEffects.f_19600_);
            player.m_21195_(MobEffects.f_19606_);
            player.m_21195_(MobEffects.f_19607_);
            player.m_21195_(MobEffects.f_19605_);
        }
        
        // Later cases repeat earlier effects at higher amplifiers; for example, f_19600_ rises
        // from amplifier 0 at level 2 to 3 at level 6. Each instance lasts 100 ticks and is
        // neither ambient nor visible.
        switch (level) {
            case 1:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, false));
                break;
            case 2:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, false));
                break;
            case 3:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0, false, false));
                break;
            case 4:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
                break;
            case 5:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, false));
                break;
            case 6:
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 3, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0, false, false));
                break;
        }
    }
    
    /**
     * Runs on every tick in which the main hand holds something other than the sword, so this work
     * repeats each tick.
     */
    private static void removeBuffs(Player player) {
        removeSwordEffect(player, MobEffects.f_19596_);
        removeSwordEffect(player, MobEffects.f_19600_);
        removeSwordEffect(player, MobEffects.f_19606_);
        removeSwordEffect(player, MobEffects.f_19607_);
        removeSwordEffect(player, MobEffects.f_19605_);
    }

    // The sword gives its effects hidden, so a visible one (a potion's) stays
    private static void removeSwordEffect(Player player, MobEffect effect) {
        MobEffectInstance instance = player.m_21124_(effect);
        if (instance != null && !instance.m_19572_()) {
            player.m_21195_(effect);
        }
    }
    
    /**
     * Builds a one-line status from the stack's level, kills and damage plus the capability's
     * combo and bloodlust fields. The level must be 1 to 6: buffs has six entries indexed by level
     * - 1, and below level 6 the kill list is indexed the same way, so the configured list needs
     * at least five entries.
     */
    private static void updateActionBar(Player player, ItemStack sword) {
        int level = ProgressiveSwordItem.getLevel(sword);
        int kills = ProgressiveSwordItem.getKills(sword);
        int damage = ProgressiveSwordItem.getSwordDamage(sword);
        
        List<Integer> killRequirements = ModConfigs.KILL_REQUIREMENTS.get();
        // Text only; the entries match the effect sets in applyBuffs by position, so a change to
        // one needs the same change to the other.
        String[] buffs = {
            "Speed I",
            "Strength I",
            "Resistance I + Fire Resistance I",
            "Strength II + Speed II",
            "Strength III + Resistance II + Speed II + Regeneration I",
            "Strength IV + Resistance III + Speed III + Regeneration II + Fire Resistance"
        };

        // Level 6 has no next requirement, so the target shows the current kills and reads like
        // 40/40; at level 3 the target is the third configured entry.
        int requiredKills = level < 6 ? killRequirements.get(level - 1) : kills;

        player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            int comboCount = data.getComboCount();
            // Section-sign codes inside the plain string set the text colour.
            String comboDisplay = comboCount > 0 ? "§cCOMBO: " + comboCount : "§7COMBO: 0";

            CompoundTag tag = sword.m_41784_();
            // Milliseconds read from the stack tag under lastEnergyWave, compared against the wall
            // clock.
            long lastUse = tag.m_128454_("lastEnergyWave");
            long currentTime = System.currentTimeMillis();
            // 30 000 ms, a 30-second wait counted from lastEnergyWave.
            int cooldown = 30000;

            String energyStatus;
            // Below level 6 the energy slot always reads Locked, whatever the stored timestamp.
            if (level >= 6) {
                if (currentTime - lastUse >= cooldown) {
                    energyStatus = "§aEnergy: Ready";
                } else {
                    // Integer division truncates: with 12 500 ms elapsed, (30 000 - 12 500) / 1000
                    // gives 17, not 17.5.
                    int secondsLeft = (int)((cooldown - (currentTime - lastUse)) / 1000);
                    energyStatus = "§cEnergy: " + secondsLeft + "s";
                }
            } else {
                energyStatus = "§7Energy: Locked";
            }

            // Empty when bloodlust is off, which leaves a trailing space after the energy text.
            String bloodlustStatus = data.isBloodlustActive() ? "§cBLOODLUST!" : "";

            String message = String.format(
                "§aLevel %d | Kills %d/%d | Damage: %d | Buff: %s | %s | %s %s",
                level,
                kills,
                requiredKills,
                damage,
                buffs[level - 1],
                comboDisplay,
                energyStatus,
                bloodlustStatus
            );

            player.m_5661_(Component.m_237113_(message), true);
        });
    }
    
    /**
     * Shares LivingDeathEvent with onEntityDeath, so both run on every death; this one only acts
     * when the dead entity is a player.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        
        player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            int currentLevel = data.getLevel();
            // Level 1 is the floor. Example: level 4 with 12 kills becomes level 3 with 0 kills.
            // The held stack is not rewritten here; checkLevelUp passes the data to
            // updateSwordStack on the next kill made with the sword.
            if (currentLevel > 1) {
                data.setLevel(currentLevel - 1);
                data.setKills(0);
                
                player.m_213846_(Component.m_237113_("Your sword lost one level due to death!")
                        .m_130940_(ChatFormatting.RED));
            }
        });
    }
    
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that do not come from a death leave the new player's data untouched here.
        if (!event.isWasDeath()) return;
        
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();
        
        // The dead player's capabilities are invalidated by now: revive them for the copy
        original.reviveCaps();
        // Copies level, kills, the received flag and total kills. Combo, bloodlust state and
        // last-damage time are not copied, so those start from whatever the new capability holds.
        original.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(originalData -> {
            newPlayer.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(newData -> {
                newData.setLevel(originalData.getLevel());
                newData.setKills(originalData.getKills());
                newData.setReceivedSword(originalData.hasReceivedSword());
                newData.setTotalKills(originalData.getTotalKills());
            });
        });
        // Invalidated again after the copy, so the old player's capabilities end up as they were
        // before reviveCaps.
        original.invalidateCaps();
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // The killer is whatever m_7639_ returns on the damage source; anything other than a
        // player ends the handler.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // Kills of EntityType.f_20532_ never count.
        if (event.getEntity().m_6095_() == EntityType.f_20532_) return;
        
        ItemStack mainHand = player.m_21205_();
        // As in onPlayerTick, the sword must be in the main hand at the moment of the kill and
        // must be owned by the killer.
        if (mainHand.m_41720_() != LorviRa.PROGRESSIVE_SWORD.get()) return;
        
        String owner = ProgressiveSwordItem.getOwner(mainHand);
        if (owner == null || !owner.equals(player.m_20149_())) return;

        player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // Bonus kills for important mobs
            int killsToAdd = 1;
            EntityType<?> entityType = event.getEntity().m_6095_();
            if (entityType == EntityType.f_20566_ || 
                entityType == EntityType.f_20497_ ||
                entityType == EntityType.f_20551_) {
                // Each of these three types counts as three kills for every counter below, and
                // also awards the kill_boss criterion of lorvira:boss_slayer.
                killsToAdd = 3;
                
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_8960_().m_135988_(
                        serverPlayer.f_8924_.m_129889_().m_136041_(
                            new ResourceLocation("lorvira:boss_slayer")),
                        "kill_boss"
                    );
                }
            }
            
            // Add kills
            for (int i = 0; i < killsToAdd; i++) {
                // addKill is called once per credited kill rather than once with a count, so a
                // bonus kill means three calls.
                data.addKill();
            }
            
            // Bloodlust mechanic
            long currentTime = System.currentTimeMillis();
            // If more than 10 seconds have passed since the last recorded kill, the streak breaks
            // before this kill is added.
            if (currentTime - data.getBloodlustTimer() > 10000) {
                data.setBloodlustKills(0);
            }
            
            // Deactivate bloodlust after 15 seconds
            if (data.isBloodlustActive() && currentTime - data.getBloodlustTimer() > 15000) {
                // This is only checked here, during a kill, so an active bloodlust ends on the
                // first kill more than 15 seconds after the last recorded one; with no further
                // kill the flag stays set while its 300-tick effects lapse on their own.
                data.setBloodlustActive(false);
                data.setBloodlustKills(0);
                player.m_21195_(MobEffects.f_19596_);
                player.m_21195_(MobEffects.f_19598_);
            }
            
            // The timer now holds this kill's time, which is the start point for both the
            // 10-second and the 15-second tests on the next kill.
            data.setBloodlustTimer(currentTime);
            data.setBloodlustKills(data.getBloodlustKills() + killsToAdd);
            
            // Example: kills at 0 s, 4 s and 9 s build a streak of 3 and turn bloodlust on; a
            // single bonus kill adds 3 at once and does the same.
            if (data.getBloodlustKills() >= 3 && !data.isBloodlustActive() && 
                currentTime - data.getBloodlustTimer() < 10000) {
                data.setBloodlustActive(true);
                data.setBloodlustTimer(currentTime);
                
                // Both instances last 300 ticks at amplifiers 2 and 1 and are hidden; these two
                // are the effects removed when the flag is cleared above.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300, 1, false, false));
                player.m_213846_(Component.m_237113_("§c§lBLOODLUST! Your blood is boiling!")
                    .m_130940_(ChatFormatting.RED));
            }
            
            // Soul Eater passive (every 10 kills)
            data.setTotalKills(data.getTotalKills() + killsToAdd);
            // Fires when the new total crosses a multiple of 10. A total of 8 + 3 = 11 gives 1 > 0
            // and fires, while 10 + 3 = 13 gives 1 = 1 and does not, so a milestone passed inside
            // a 3-kill step still fires once.
            if (data.getTotalKills() / 10 > (data.getTotalKills() - killsToAdd) / 10) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 1, false, false));
                
                player.m_9236_().m_5594_(null, player.m_20183_(), 
                    SoundEvents.f_12275_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
                
                player.m_213846_(Component.m_237113_("§5§lSOUL EATER! Your soul is empowered!")
                    .m_130940_(ChatFormatting.DARK_PURPLE));
            }
            
            // Combo system
            data.setComboCount(data.getComboCount() + killsToAdd);
            // The combo grows by the same 1 or 3 and is only reset in onPlayerHurt, so it counts
            // kills made since the player last took damage.
            applyComboBuffs(player, data.getComboCount());
            
            // Check for level up
            checkLevelUp(data, player, mainHand);
        });
    }

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // Every hurt event on a player ends the combo, whatever the amount or source of the
        // damage.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        player.getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(data -> {
            // Zeroing the combo also lets applyBuffs strip and re-add the level effects on the
            // next tick; the three removals here take out the combo's effects straight away.
            if (data.getComboCount() > 0) {
                data.setComboCount(0);
                player.m_21195_(MobEffects.f_19596_);
                player.m_21195_(MobEffects.f_19600_);
                player.m_21195_(MobEffects.f_19606_);
            }
            // Recorded on every hurt, whether or not a combo was running.
            data.setLastDamageTime(System.currentTimeMillis());
        });
    }

    /**
     * Reads the capability's level and kills, not the stack's, and always ends by passing the data
     * to updateSwordStack, so the held stack is refreshed after every counted kill.
     */
    private static void checkLevelUp(IPlayerSwordData data, Player player, ItemStack sword) {
        int level = data.getLevel();
        int kills = data.getKills();
        List<Integer> killRequirements = ModConfigs.KILL_REQUIREMENTS.get();

        // The requirement for leaving level L is entry L - 1, and surplus kills are dropped.
        // Example: needing 10 at level 2 with 9 kills, a bonus kill makes 12, the level becomes 3
        // and kills reset to 0, losing 2. At most one level is gained per kill.
        if (level < 6 && kills >= killRequirements.get(level - 1)) {
            data.setLevel(level + 1);
            data.setKills(0);
            // Called after setLevel and setKills, so the stack is written from the new values.
            ProgressiveSwordItem.updateSwordStack(sword, data, player);

            String[] levelNames = {"WARRIOR", "KNIGHT", "HERO", "LEGENDARY", "NETHERITE LEGEND"};
            // Indexed by the old level: leaving level 1 awards lorvira:warrior with criterion
            // level_2, and leaving level 5 awards lorvira:netherite with criterion level_6.
            String[] advancementNames = {"warrior", "knight", "hero", "legendary", "netherite"};
            int newLevel = level + 1;

            // The armor swap runs on every level-up, before the sound and lightning, and does not
            // depend on the level being a ServerLevel.
            equipArmorForLevel(player, newLevel);

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12275_,
                    SoundSource.PLAYERS, 1.0f, 1.0f);

                // Spawned at the player's exact coordinates, then added to the server level.
                LightningBolt lightning = new LightningBolt(EntityType.f_20465_, player.m_9236_());
                lightning.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                lightning.m_20874_(true);
                serverLevel.m_7967_(lightning);

                if (player instanceof ServerPlayer serverPlayer) {
                    // Actionbar
                    serverPlayer.m_240418_(
                        Component.m_237113_("§a⚡ YOUR SWORD HAS BEEN UPGRADED TO LEVEL " + newLevel + "! ⚡"),
                        true
                    );

                    // Advancement
                    serverPlayer.m_8960_().m_135988_(
                        serverPlayer.f_8924_.m_129889_().m_136041_(
                            new ResourceLocation("lorvira:" + advancementNames[level - 1])),
                        "level_" + newLevel
                    );
                }
            }

            // Short level-up effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 40, 0, false, false));
            // Amplifier 3 is this effect's fourth tier, held for 40 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 3, false, false));
        } else {
            // Below the requirement, or at level 6, the stack is still rewritten from the data.
            ProgressiveSwordItem.updateSwordStack(sword, data, player);
        }
    }

    /**
     * Replaces all four armor slots with a set chosen by the new level. Levels 2 to 6 give
     * stronger sets, with protection rising to 4 and unbreaking to 3, and level 6 adds mending;
     * level 1 or any other value leaves the worn armor alone.
     */
    private static void equipArmorForLevel(Player player, int level) {
        ItemStack helmet = null;
        ItemStack chestplate = null;
        ItemStack leggings = null;
        ItemStack boots = null;

        // Looked up by id; enchantItem skips any of these three that comes back null.
        Enchantment protection = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("protection"));
        Enchantment unbreaking = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("unbreaking"));
        Enchantment mending = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("mending"));

        switch (level) {
            case 1:
                // Level 1 : no armor
                break;
            case 2:
                helmet = new ItemStack(Items.f_42407_);
                chestplate = new ItemStack(Items.f_42408_);
                leggings = new ItemStack(Items.f_42462_);
                boots = new ItemStack(Items.f_42463_);
                enchantItem(helmet, protection, 1);
                enchantItem(helmet, unbreaking, 1);
                enchantItem(chestplate, protection, 1);
                enchantItem(chestplate, unbreaking, 1);
                enchantItem(leggings, protection, 1);
                enchantItem(leggings, unbreaking, 1);
                enchantItem(boots, protection, 1);
                enchantItem(boots, unbreaking, 1);
                break;
            case 3:
                helmet = new ItemStack(Items.f_42468_);
                chestplate = new ItemStack(Items.f_42469_);
                leggings = new ItemStack(Items.f_42470_);
                boots = new ItemStack(Items.f_42471_);
                enchantItem(helmet, protection, 2);
                enchantItem(helmet, unbreaking, 2);
                enchantItem(chestplate, protection, 2);
                enchantItem(chestplate, unbreaking, 2);
                enchantItem(leggings, protection, 2);
                enchantItem(leggings, unbreaking, 2);
                enchantItem(boots, protection, 2);
                enchantItem(boots, unbreaking, 2);
                break;
            case 4:
                helmet = new ItemStack(Items.f_42476_);
                chestplate = new ItemStack(Items.f_42477_);
                leggings = new ItemStack(Items.f_42478_);
                boots = new ItemStack(Items.f_42479_);
                enchantItem(helmet, protection, 3);
                enchantItem(helmet, unbreaking, 2);
                enchantItem(chestplate, protection, 3);
                enchantItem(chestplate, unbreaking, 2);
                enchantItem(leggings, protection, 3);
                enchantItem(leggings, unbreaking, 2);
                enchantItem(boots, protection, 3);
                enchantItem(boots, unbreaking, 2);
                break;
            case 5:
                helmet = new ItemStack(Items.f_42472_);
                chestplate = new ItemStack(Items.f_42473_);
                leggings = new ItemStack(Items.f_42474_);
                boots = new ItemStack(Items.f_42475_);
                enchantItem(helmet, protection, 4);
                enchantItem(helmet, unbreaking, 3);
                enchantItem(chestplate, protection, 4);
                enchantItem(chestplate, unbreaking, 3);
                enchantItem(leggings, protection, 4);
                enchantItem(leggings, unbreaking, 3);
                enchantItem(boots, protection, 4);
                enchantItem(boots, unbreaking, 3);
                break;
            case 6:
                helmet = new ItemStack(Items.f_42480_);
                chestplate = new ItemStack(Items.f_42481_);
                leggings = new ItemStack(Items.f_42482_);
                boots = new ItemStack(Items.f_42483_);
                enchantItem(helmet, protection, 4);
                enchantItem(helmet, unbreaking, 3);
                enchantItem(helmet, mending, 1);
                enchantItem(chestplate, protection, 4);
                enchantItem(chestplate, unbreaking, 3);
                enchantItem(chestplate, mending, 1);
                enchantItem(leggings, protection, 4);
                enchantItem(leggings, unbreaking, 3);
                enchantItem(leggings, mending, 1);
                enchantItem(boots, protection, 4);
                enchantItem(boots, unbreaking, 3);
                enchantItem(boots, mending, 1);
                break;
        }

        // Each case sets all four pieces together, so a non-null helmet means the other three are
        // set too and every slot below gets a real stack.
        if (helmet != null) {
            // The old pieces are moved out first, so overwriting the slots does not destroy them.
            removeOldArmor(player);

            player.m_8061_(EquipmentSlot.HEAD, helmet);
            player.m_8061_(EquipmentSlot.CHEST, chestplate);
            player.m_8061_(EquipmentSlot.LEGS, leggings);
            player.m_8061_(EquipmentSlot.FEET, boots);

            player.m_213846_(Component.m_237113_("§aYou received armor for Level " + level + "!")
                .m_130940_(ChatFormatting.GREEN));
        }
    }

    /**
     * Skips a null enchantment; otherwise it applies the given level, and this method itself does
     * no compatibility or maximum-level check.
     */
    private static void enchantItem(ItemStack stack, Enchantment enchantment, int level) {
        if (enchantment != null) {
            stack.m_41663_(enchantment, level);
        }
    }

    private static void removeOldArmor(Player player) {
        // The worn armor goes back to the inventory, or to the ground when it is full
        for (EquipmentSlot slot : new EquipmentSlot[] {
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack worn = player.m_6844_(slot);
            if (!player.m_150109_().m_36054_(worn)) {
                player.m_36176_(worn, false);
            }
        }
        // The slots are cleared only after all four pieces have been handed off, because the loop
        // reads each piece from its slot.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        player.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
    }

    /**
     * Rebuilds the combo effects from the running total: the three effects are cleared, then
     * re-added by threshold. This also removes level buffs of the same kinds until the next tick's
     * applyBuffs adds them back.
     */
    private static void applyComboBuffs(Player player, int comboCount) {
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19606_);

        // The thresholds stack. At 7, only the 5 step applies; at 15 or more, f_19596_ is first
        // added at amplifier 0 for 200 ticks and then again at amplifier 1 for 300 ticks,
        // alongside f_19600_ and f_19606_.
        if (comboCount >= 5) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0, false, false));
        }
        if (comboCount >= 10) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0, false, false));
        }
        if (comboCount >= 15) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 0, false, false));
        }
    }
}
