package app.analytics.tracking;

import events.TrackedEvent;

/**
 * A student entered a card's number on the new-card screen; the attributes tell the card's type,
 * bank and brand.
 */
public class TestPassStartsFromBinding extends TrackedEvent {

    public TestPassStartsFromBinding(Object attributes) {
        super("card_details_entered", attributes);
    }

}
