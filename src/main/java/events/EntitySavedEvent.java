package events;

/**
 * An entity was saved; isTestSeries tells a test series' entity from another.
 */
public class EntitySavedEvent extends TrackedEvent {

    private final boolean isTestSeries;

    public EntitySavedEvent(Object attributes, boolean isTestSeries) {
        super("entity_saved", attributes);
        this.isTestSeries = isTestSeries;
    }
}
