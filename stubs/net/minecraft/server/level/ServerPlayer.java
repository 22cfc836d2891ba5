// Stand-in for Minecraft's ServerPlayer: a player on the server; its chat and action-bar lines print to the console.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private String lastActionBar;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() {
        return f_8924_.m_6846_().getPlayerAdvancements(this);
    }

    /**
     * Prints instead of sending a packet, and skips an action-bar line equal to the previous one,
     * which Minecraft would send again.
     */
    public void m_240418_(Component message, boolean overlay) {
        String name = m_36316_().getName();
        String text = message.plainText();
        if (!overlay) {
            System.out.println("[" + name + "] " + text);
        } else if (!text.equals(lastActionBar)) {
            lastActionBar = text;
            System.out.println("[" + name + " action bar] " + text);
        }
    }

    @Override
    public void m_213846_(Component message) {
        m_240418_(message, false);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        m_240418_(message, actionBar);
    }
}
