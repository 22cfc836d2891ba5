// Stand-in for Forge's ForgeRegistries: the item registry and the enchantments the mod looks up.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>();

    static {
        // Only three enchantments exist here, unlike Forge's full vanilla set.
        for (String name : List.of("protection", "unbreaking", "mending")) {
            ENCHANTMENTS.register(new ResourceLocation(name), new Enchantment());
        }
    }
}
