/*
 * Attaches one PlayerSwordData to its holder as a Forge capability: Storage exposes it only for
 * PLAYER_SWORD_DATA and saves or restores it by handing the NBT to the data object itself.
 */
package com.lorvira.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Guarda os dados da espada junto com o jogador
 */
public class PlayerSwordDataStorage {

    /**
     * Provider anexado a cada jogador
     */
    public static class Storage implements ICapabilitySerializable<CompoundTag> {
        private final PlayerSwordData data = new PlayerSwordData();
        /**
         * Wraps the very instance the NBT methods use, so lookups see what was loaded.
         */
        private final LazyOptional<IPlayerSwordData> optional = LazyOptional.of(() -> data);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // Any other capability gets an empty optional, and the side is never looked at.
            return cap == PlayerSwordDataProvider.PLAYER_SWORD_DATA ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return data.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            data.deserializeNBT(nbt);
        }
    }
}
