/*
 * Base for console-driven tests: run creates the Main console on first use, feeds it each line in
 * order and returns whatever those lines printed. player and data look state up by name on that
 * console, so they need an earlier run call and find only players currently in the list.
 */
package com.lorvira;

import com.lorvira.capability.IPlayerSwordData;
import com.lorvira.capability.PlayerSwordDataProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;

/**
 * Boots the stand-in server with the mod loaded and drives it as the console does.
 */
abstract class ConsoleTest {
    protected Main console;

    protected String run(String... lines) throws Exception {
        if (console == null) console = new Main();
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) console.handle(line);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    protected ServerPlayer player(String name) {
        return console.server.m_6846_().m_11255_(name);
    }

    protected IPlayerSwordData data(String name) {
        AtomicReference<IPlayerSwordData> found = new AtomicReference<>();
        player(name).getCapability(PlayerSwordDataProvider.PLAYER_SWORD_DATA).ifPresent(found::set);
        return found.get();
    }
}
