// Stand-in for Minecraft's EntityType: entity kinds by name; a name not seen before makes a new kind.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_NAME = new HashMap<>();

    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("lightning_bolt");
    public static final EntityType<Mob> f_20497_ = new EntityType<>("wither_skeleton");
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");
    public static final EntityType<Mob> f_20551_ = new EntityType<>("blaze");
    public static final EntityType<Mob> f_20566_ = new EntityType<>("enderman");

    private final String id;

    private EntityType(String id) {
        this.id = id;
        BY_NAME.put(id, this);
    }

    public static EntityType<?> byName(String id) {
        EntityType<?> type = BY_NAME.get(id);
        // An unknown name makes and keeps a new type, whereas Minecraft's lookup by string returns
        // an empty Optional.
        return type != null ? type : new EntityType<>(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
