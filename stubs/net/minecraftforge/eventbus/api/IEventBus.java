// Stand-in for Forge's IEventBus: takes subscribers and listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /**
     * Returns nothing here; Forge's post reports whether the event was cancelled.
     */
    void post(Event event);
}
