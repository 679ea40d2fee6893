package events;

import java.util.LinkedHashMap;

import events.TrackedEvent;

/**
 * A tap on a screen: the screen's category, the action, the label of what was tapped and its
 * value (for example the course's title).
 */
public class ClickEvent extends TrackedEvent {

    public ClickEvent(String category, String action, String label, String value) {
        super("click", attributes(category, action, label, value));
    }

    private static LinkedHashMap<String, Object> attributes(String category, String action, String label, String value) {
        LinkedHashMap<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("category", category);
        attributes.put("action", action);
        attributes.put("label", label);
        attributes.put("value", value);
        return attributes;
    }
}
