// Stand-in for Minecraft's Level: the entities in it, and the sounds and particles since they were last shown.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    /**
     * Fixed at false, so every level here counts as the server side.
     */
    public final boolean f_46443_ = false;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Integer> heard = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Plays nothing: position, volume and pitch are dropped, and only a count per sound id is
        // kept.
        record("sound " + sound.location(), 1);
    }

    protected void record(String what, int count) {
        heard.merge(what, count, Integer::sum);
    }

    public Map<String, Integer> takeHeard() {
        Map<String, Integer> since = new LinkedHashMap<>(heard);
        heard.clear();
        return since;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return entities.stream().filter(type::isInstance).filter(e -> area.intersects(e.m_20191_())).map(type::cast).toList();
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
