// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has done, announcing each advancement it completes.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final String playerName;
    private final Map<ResourceLocation, Set<String>> done = new HashMap<>();
    private final List<String> earned = new ArrayList<>();

    public PlayerAdvancements(String playerName) {
        this.playerName = playerName;
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        Set<String> criteria = done.computeIfAbsent(advancement.id(), id -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !criteria.add(criterion)) return false;
        if (criteria.containsAll(advancement.criteria())) {
            earned.add(advancement.title());
            // The announcement is always made, to standard output, whereas Minecraft announces in
            // chat only when the display asks for it and also grants rewards.
            System.out.println("[" + playerName + "] has made the advancement [" + advancement.title() + "]");
        }
        return true;
    }

    public List<String> getEarned() {
        return earned;
    }
}
