package trackingdata;

/** The attributes of a global doubt filter applied: who, on which page, and how many subjects it keeps. */
public class GlobalAnalyticsEvent {

    private String userId;
    private String pageType;
    private String count;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
