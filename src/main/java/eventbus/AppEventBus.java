package eventbus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus under the name the Java screens import (events.AppEventBus is its Kotlin
 * name): the one default EventBus.
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
