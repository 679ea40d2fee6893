package events;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: the name it is sent under and its attributes. The attributes come from the
 * payload a screen hands in: a map entry by entry, an attributes object field by field, a single
 * value under "value". With no payload, the event's own fields are its attributes.
 */
public class TrackedEvent {

    private String eventName;
    private final Object payload;

    public TrackedEvent(String eventName) {
        this(eventName, null);
    }

    public TrackedEvent(String eventName, Object payload) {
        this.eventName = eventName;
        this.payload = payload;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Object getPayload() {
        return payload;
    }

    public LinkedHashMap<String, Object> getAttributes() {
        return attributesOf(payload != null ? payload : this);
    }

    public static LinkedHashMap<String, Object> attributesOf(Object source) {
        LinkedHashMap<String, Object> attributes = new LinkedHashMap<>();
        if (source == null) return attributes;
        if (source instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
                attributes.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return attributes;
        }
        if (source instanceof CharSequence || source instanceof Number || source instanceof Boolean
                || source instanceof Enum) {
            attributes.put("value", source);
            return attributes;
        }
        for (Class<?> type = source.getClass(); type != null && type != Object.class
                && type != TrackedEvent.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || field.isSynthetic()
                        || attributes.containsKey(field.getName())) continue;
                try {
                    field.setAccessible(true);
                    attributes.put(field.getName(), field.get(source));
                } catch (Exception ignored) {
                    // A field that cannot be read is left out.
                }
            }
        }
        return attributes;
    }
}
