/*
 * Ties IPlayerSwordData into Forge's capability system through two event handlers found via
 * @Mod.EventBusSubscriber. One registers the interface, and the other attaches a storage object to
 * each Player under CAPABILITY_ID. Other code, such as the commands, looks the data up through the
 * static PLAYER_SWORD_DATA handle.
 */
package com.lorvira.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Providers para a capability PlayerSwordData
 */
@Mod.EventBusSubscriber
public class PlayerSwordDataProvider {
    
    public static final ResourceLocation CAPABILITY_ID = new ResourceLocation("lorvira", "player_sword_data");
    
    /**
     * Resolved from the anonymous CapabilityToken's generic type, so it refers to IPlayerSwordData
     * without naming it by a string.
     */
    public static final Capability<IPlayerSwordData> PLAYER_SWORD_DATA = CapabilityManager.get(
        new CapabilityToken<IPlayerSwordData>() {});
    
    /**
     * Registra a capability
     */
    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IPlayerSwordData.class);
    }
    
    /**
     * Anexa a capability aos jogadores
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Non-player entities get nothing from this handler, and each player gets its own new
            // Storage instance.
            event.addCapability(CAPABILITY_ID, new PlayerSwordDataStorage.Storage());
        }
    }
}
