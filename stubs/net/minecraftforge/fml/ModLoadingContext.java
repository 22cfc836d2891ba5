// Stand-in for Forge's ModLoadingContext: keeps the configs a mod registers and loads them from config/<modid>-<type>.toml.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }

    /**
     * Forge has no such method, because FML loads registered configs itself.
     */
    public void loadConfigs(String modId) {
        configs.forEach((type, spec) -> spec.load(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }
}
