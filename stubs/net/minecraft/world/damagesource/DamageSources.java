// Stand-in for Minecraft's DamageSources: the level's kinds of damage.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource(null);
    }
}
