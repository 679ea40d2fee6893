package doubt.addcomment;

/**
 * Posted by the doubt, answer and comment editors: what happened (e.g. "on_img_delete",
 * "on_text_change", "upload_image_event") and what it carries (the deleted image's url, the new
 * text, the image part to upload).
 */
public class ImageDeleteEvent {

    private final String key;
    private final Object value;

    public ImageDeleteEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return key;
    }

    public String getEventType() {
        return key;
    }

    public String getEventName() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object getPayload() {
        return value;
    }

    public Object getData() {
        return value;
    }
}
