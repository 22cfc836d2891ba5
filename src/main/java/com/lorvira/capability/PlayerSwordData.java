/*
 * Holds one player's sword progression as plain mutable fields, starting at level 1 with every
 * counter, timer and flag at zero or false. setLevel and setKills clamp their input, and the other
 * setters store values as given. serializeNBT and deserializeNBT round-trip all nine fields
 * through a CompoundTag using matching key strings, so a key renamed in one must be renamed in the
 * other.
 */
package com.lorvira.capability;

import net.minecraft.nbt.CompoundTag;

/**
 * Implementação dos dados de progressão espada do jogador
 */
public class PlayerSwordData implements IPlayerSwordData {
    private int level;
    private int kills;
    private boolean hasReceivedSword;
    
    private int bloodlustKills;
    private long bloodlustTimer;
    private boolean bloodlustActive;
    private int totalKills; // Kills totais do jogador
    private int comboCount; // Contador de combo de ataques
    private long lastDamageTime; // Último tempo de dano dado

    /**
     * These starting values match what ModCommands.resetPlayer restores, except hasReceivedSword,
     * which the reset leaves alone.
     */
    public PlayerSwordData() {
        this.level = 1;
        this.kills = 0;
        this.hasReceivedSword = false;
        this.bloodlustKills = 0;
        this.bloodlustTimer = 0;
        this.bloodlustActive = false;
        this.totalKills = 0;
        this.comboCount = 0;
        this.lastDamageTime = 0;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        // For example, setLevel(9) stores 6, and setLevel(0) or any negative stores 1.
        this.level = Math.max(1, Math.min(6, level)); // Limita entre 1 e 6
    }

    @Override
    public int getKills() {
        return kills;
    }

    @Override
    public void setKills(int kills) {
        // Floors at 0 with no upper bound: setKills(-3) stores 0 and setKills(40) stores 40.
        this.kills = Math.max(0, kills);
    }

    @Override
    public void addKill() {
        // Adds one with no clamp and leaves totalKills unchanged, so code that counts both must
        // update each.
        this.kills++;
    }

    @Override
    public boolean hasReceivedSword() {
        return hasReceivedSword;
    }

    @Override
    public void setReceivedSword(boolean received) {
        this.hasReceivedSword = received;
    }
    
    @Override
    public int getBloodlustKills() {
        return bloodlustKills;
    }
    
    @Override
    public void setBloodlustKills(int kills) {
        // Unlike setKills, this setter and the ones below for totalKills and comboCount store
        // negatives as given.
        this.bloodlustKills = kills;
    }
    
    @Override
    public long getBloodlustTimer() {
        return bloodlustTimer;
    }
    
    @Override
    public void setBloodlustTimer(long timer) {
        this.bloodlustTimer = timer;
    }
    
    @Override
    public boolean isBloodlustActive() {
        return bloodlustActive;
    }
    
    @Override
    public void setBloodlustActive(boolean active) {
        this.bloodlustActive = active;
    }
    
    @Override
    public int getTotalKills() {
        return totalKills;
    }
    
    @Override
    public void setTotalKills(int kills) {
        this.totalKills = kills;
    }
    
    @Override
    public int getComboCount() {
        return comboCount;
    }
    
    @Override
    public void setComboCount(int combo) {
        this.comboCount = combo;
    }
    
    @Override
    public long getLastDamageTime() {
        return lastDamageTime;
    }
    
    @Override
    public void setLastDamageTime(long time) {
        this.lastDamageTime = time;
    }
    
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Writes each field under a key equal to its field name, with separate calls for the int,
        // boolean and long fields.
        tag.m_128405_("level", level);
        tag.m_128405_("kills", kills);
        tag.m_128379_("hasReceivedSword", hasReceivedSword);
        tag.m_128405_("bloodlustKills", bloodlustKills);
        tag.m_128356_("bloodlustTimer", bloodlustTimer);
        tag.m_128379_("bloodlustActive", bloodlustActive);
        tag.m_128405_("totalKills", totalKills);
        tag.m_128405_("comboCount", comboCount);
        tag.m_128356_("lastDamageTime", lastDamageTime);
        return tag;
    }
    
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads the same keys straight into the fields without going through setLevel or setKills,
        // so a stored level outside 1..6 or a negative kills value is kept as read.
        this.level = nbt.m_128451_("level");
        this.kills = nbt.m_128451_("kills");
        this.hasReceivedSword = nbt.m_128471_("hasReceivedSword");
        this.bloodlustKills = nbt.m_128451_("bloodlustKills");
        this.bloodlustTimer = nbt.m_128454_("bloodlustTimer");
        this.bloodlustActive = nbt.m_128471_("bloodlustActive");
        this.totalKills = nbt.m_128451_("totalKills");
        this.comboCount = nbt.m_128451_("comboCount");
        this.lastDamageTime = nbt.m_128454_("lastDamageTime");
    }
}
