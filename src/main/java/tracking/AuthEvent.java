package tracking;

import com.dornerio.tbapp.analytics.Analytics;

import events.TrackedEvent;

/**
 * A student signed in or signed up: how (method), who (studentId) and from which screen. Its
 * fields are its attributes.
 */
public class AuthEvent extends TrackedEvent {

    private final String method;
    private final String studentId;
    private final String from;

    public AuthEvent(Analytics.EventName eventName, String method, String studentId, String from) {
        super(eventName == Analytics.EventName.EVENT_SIGN_IN ? "sign_in" : "sign_up");
        this.method = method;
        this.studentId = studentId;
        this.from = from;
    }
}
