package events;

/**
 * A practice of a goal's course was started; the caller names the event.
 */
public class SupercoachingPracticeStartedEvent extends TrackedEvent {

    public SupercoachingPracticeStartedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
