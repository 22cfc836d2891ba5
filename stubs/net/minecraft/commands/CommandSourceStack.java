// Stand-in for Minecraft's CommandSourceStack: who runs a command, with its permission, and where replies go.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permission) {
        this.server = server;
        this.entity = entity;
        this.permission = permission;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    /**
     * allowLogging is ignored and the message goes only to the source, whereas Minecraft also
     * relays logged successes to online operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        send(message.get());
    }

    public void m_81352_(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (entity != null) {
            entity.m_213846_(message);
        } else {
            System.out.println(message.plainText());
        }
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
