/*
 * Declares the contract for one player's sword progression state: get/set pairs for level, kill
 * counters, bloodlust status, combo count and timing, plus addKill, and a pair of methods that
 * turn the whole state into a CompoundTag and read it back.
 */
package com.lorvira.capability;

import net.minecraft.nbt.CompoundTag;

/**
 * Interface para gerenciar dados de progressão espada do jogador
 */
public interface IPlayerSwordData {
    int getLevel();
    void setLevel(int level);
    
    int getKills();
    void setKills(int kills);
    void addKill();
    
    boolean hasReceivedSword();
    void setReceivedSword(boolean received);
    
    int getBloodlustKills();
    void setBloodlustKills(int kills);
    
    long getBloodlustTimer();
    void setBloodlustTimer(long timer);
    
    boolean isBloodlustActive();
    void setBloodlustActive(boolean active);
    
    int getTotalKills();
    void setTotalKills(int kills);
    
    int getComboCount();
    void setComboCount(int combo);
    
    long getLastDamageTime();
    void setLastDamageTime(long time);
    
    // Serialização NBT
    CompoundTag serializeNBT();
    void deserializeNBT(CompoundTag nbt);
}
