/*
 * Sets the mod up with Forge: the static DeferredRegister holds the sword entry, and the
 * constructor attaches that register to the mod event bus, adds the capability registration
 * listener and registers the common config spec. The sword object is built from its supplier only
 * when the item registry event fires, so PROGRESSIVE_SWORD.get() works only after registration has
 * run.
 */
package com.lorvira;

import com.lorvira.capability.PlayerSwordDataProvider;
import com.lorvira.config.ModConfigs;
import com.lorvira.item.ProgressiveSwordItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(LorviRa.MOD_ID)
public class LorviRa {
    public static final String MOD_ID = "lorvira";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    public static final RegistryObject<Item> PROGRESSIVE_SWORD = ITEMS.register("progressive_sword",
            () -> new ProgressiveSwordItem(new Item.Properties()));

    public LorviRa() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modEventBus);
        modEventBus.addListener(EventPriority.NORMAL, false, RegisterCapabilitiesEvent.class,
                PlayerSwordDataProvider::onRegisterCapabilities);
        // Forge names the file of a COMMON config lorvira-common.toml under the config folder,
        // which is the file ConfigTest writes before the mod reads it.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ModConfigs.COMMON_SPEC);
    }
}
