package events;

import java.util.LinkedHashMap;

/**
 * A sign-up or sign-in was started: on which screen, from which element, of which kind and by
 * which medium (such as Google).
 */
public class SignUpInitiatedEvent extends TrackedEvent {

    public SignUpInitiatedEvent(String screen, String clickText, String type, String medium) {
        super("signup_initiated", attributes(screen, clickText, type, medium));
    }

    private static LinkedHashMap<String, Object> attributes(String screen, String clickText, String type, String medium) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("screen", screen);
        map.put("clickText", clickText);
        map.put("type", type);
        map.put("medium", medium);
        return map;
    }
}
