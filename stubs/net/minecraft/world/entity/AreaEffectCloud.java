// Stand-in for Minecraft's AreaEffectCloud: a lingering cloud of particles.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/**
 * The cloud never ticks in this stub, so unlike Minecraft's it never shrinks or expires.
 */
public class AreaEffectCloud extends Entity {
    private float radius;
    private int duration;
    private ParticleOptions particle;

    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(EntityType.byName("area_effect_cloud"), level);
        m_6027_(x, y, z);
    }

    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public void m_19734_(int ticks) {
        duration = ticks;
    }

    public void m_19724_(ParticleOptions particle) {
        this.particle = particle;
    }
}
