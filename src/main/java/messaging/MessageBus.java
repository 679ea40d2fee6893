package messaging;

import de.greenrobot.event.EventBus;

/** The app's event bus under the name the practice question list uses: de.greenrobot's default bus. */
public final class MessageBus {
    private MessageBus() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
