package events;

/**
 * An issue was reported on an entity; isTestSeries tells a test series' entity from another.
 */
public class EntityIssueReportedEvent extends TrackedEvent {

    private final boolean isTestSeries;

    public EntityIssueReportedEvent(Object attributes, boolean isTestSeries) {
        super("entity_issue_reported", attributes);
        this.isTestSeries = isTestSeries;
    }
}
