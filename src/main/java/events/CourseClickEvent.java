package events;

import events.TrackedEvent;

/**
 * A course card was clicked; isPurchased tells whether the student owns it.
 */
public class CourseClickEvent extends TrackedEvent {

    private boolean isPurchased;

    public CourseClickEvent(Object attributes) {
        super("course_click", attributes);
    }

    public CourseClickEvent(Object attributes, boolean isPurchased) {
        super("course_click", attributes);
        this.isPurchased = isPurchased;
    }

    public boolean getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(boolean isPurchased) {
        this.isPurchased = isPurchased;
    }

}
