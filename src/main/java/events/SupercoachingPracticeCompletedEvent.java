package events;

/**
 * A practice of a goal's course was completed; the caller names the event.
 */
public class SupercoachingPracticeCompletedEvent extends TrackedEvent {

    public SupercoachingPracticeCompletedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
