package app.analytics.events;

/**
 * The attributes of a moderator's verdict on a doubt's answer, set one by one: the doubt or
 * answer, its type, whether it has images, its tags, its position, whether feedback was sent,
 * and whether the answer was rejected.
 */
public class AnalyticsEventBuilder2 {

    private String entityId;
    private String doubtId;
    private String entityType;
    private boolean hasImages;
    private String tags;
    private int position;
    private boolean feedbackSubmitted;
    private int rejectStatus;
    private boolean flag;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setDoubtId(String doubtId) {
        this.doubtId = doubtId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setHasImages(boolean hasImages) {
        this.hasImages = hasImages;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFeedbackSubmitted(boolean feedbackSubmitted) {
        this.feedbackSubmitted = feedbackSubmitted;
    }

    public void setRejectStatus(int rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
