// Stand-in for Forge's ForgeRegistry: entries by id, both ways.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    @Nullable
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        return entries.inverse().get(value);
    }

    /**
     * A repeated key replaces the entry in this stub, whereas Forge rejects a name registered
     * twice.
     */
    public void register(ResourceLocation key, V value) {
        entries.put(key, value);
    }
}
