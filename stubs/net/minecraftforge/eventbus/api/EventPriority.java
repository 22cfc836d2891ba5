// Stand-in for Forge's EventPriority: the order of a listener; the stand-in calls listeners in the order they were added.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Only NORMAL exists here; Forge also has HIGHEST, HIGH, LOW and LOWEST.
     */
    NORMAL
}
