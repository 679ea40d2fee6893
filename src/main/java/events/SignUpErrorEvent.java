package events;

import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes;

/**
 * A sign-up or sign-in attempt failed; the attributes say where, how and why.
 */
public class SignUpErrorEvent extends TrackedEvent {

    public SignUpErrorEvent(SignUpErrorAttributes attributes) {
        super("signup_error", attributes);
    }
}
