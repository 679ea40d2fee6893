package app.analytics.events;

/**
 * The attributes of a reward campaign event: the goal and course it ran on, the campaign and the
 * coupon it gave.
 */
public class CampaignDetails {

    private String goalId;
    private String goalName;
    private String campaignId;
    private String campaignName;
    private String courseType;
    private String couponCode;

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
