package com.lorvira;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorvira.item.ProgressiveSwordItem;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;

/**
 * Runs in its own JVM (Surefire does not reuse forks): the config is read once, when the mod loads.
 */
class ConfigTest extends ConsoleTest {
    @Test
    void levelUpsAndBaseDamageFollowTheConfigFile() throws Exception {
        // Forge names the common config after MOD_ID, so this path must follow it.
        Path file = Path.of("config", "lorvira-common.toml");
        Files.createDirectories(file.getParent());
        // The file has to exist before the first run, since the mod loads there. Here 2 kills
        // reach level 2 (the default needs 15), and damage 8 replaces 5.
        Files.writeString(file, "[\"General Settings\"]\nbaseDamage = 8\nkillRequirements = [2, 3, 4, 5, 6]\n");
        try {
            run("join Steve", "Steve kill zombie 2");
        } finally {
            // The config is already read by now, and deleting in finally keeps the file from
            // leaking into other runs.
            Files.delete(file);
        }
        assertEquals(2, data("Steve").getLevel());
        assertEquals(8, ProgressiveSwordItem.getSwordDamage(new ItemStack(LorviRa.PROGRESSIVE_SWORD.get())));
    }
}
