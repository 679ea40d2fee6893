package events;

import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes;

/**
 * An action on an exam screen; it is sent under the name its attributes carry.
 */
public class ExamScreenEvent extends TrackedEvent {

    public ExamScreenEvent(ExamScreenEventAttributes attributes) {
        super(attributes.getEventName(), attributes);
    }

}
