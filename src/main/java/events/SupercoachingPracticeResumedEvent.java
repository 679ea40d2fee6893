package events;

/**
 * A practice of a goal's course was resumed; the caller names the event.
 */
public class SupercoachingPracticeResumedEvent extends TrackedEvent {

    public SupercoachingPracticeResumedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
