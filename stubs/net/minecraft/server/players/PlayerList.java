// Stand-in for Minecraft's PlayerList: players joining, quitting (their data kept) and respawning, and the operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private record Saved(ServerPlayer player, Map<ResourceLocation, Tag> capabilities) {
    }

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, Saved> saved = new HashMap<>();
    private final Map<String, PlayerAdvancements> advancements = new HashMap<>();
    private final Set<String> operators = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    @Nullable
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_36316_().getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * Keyed by name; Minecraft keys advancements by UUID.
     */
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return advancements.computeIfAbsent(player.m_36316_().getName(), PlayerAdvancements::new);
    }

    public void op(String name) {
        operators.add(name);
    }

    public int getPermissionLevel(ServerPlayer player) {
        return operators.contains(player.m_36316_().getName()) ? 4 : 0;
    }

    /**
     * Restores from the object kept at quit; Minecraft loads saved player data from disk instead.
     */
    public ServerPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(id, name));
        Saved before = saved.remove(name);
        if (before != null) {
            player.restoreFrom(before.player());
            player.deserializeCaps(before.capabilities());
        }
        add(player);
        return player;
    }

    public void quit(ServerPlayer player) {
        remove(player);
        saved.put(player.m_36316_().getName(), new Saved(player, player.serializeCaps()));
    }

    public ServerPlayer respawn(ServerPlayer dead) {
        // As Forge's: the dead player is taken out of the level, its capabilities invalidated, before the clone
        dead.invalidateCaps();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), dead.m_36316_());
        player.restoreFrom(dead);
        // Always flagged as a death; Minecraft's respawn also serves leaving the End, where it is
        // not.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        remove(dead);
        add(player);
        return player;
    }

    private void add(ServerPlayer player) {
        players.add(player);
        server.overworld().m_7967_(player);
    }

    private void remove(ServerPlayer player) {
        players.remove(player);
        server.overworld().removeEntity(player);
    }
}
