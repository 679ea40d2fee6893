package eventmodels;

/**
 * What a rating prompt reports about the student: who, their exams (targets) and the test they
 * last rated five stars.
 */
public class RatingRequest {
    private String userId;
    private String targets;
    private String fiveStarTestName;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }

    public String getTargets() { return targets; }
    public void setTargets(String targets) { this.targets = targets; }

    public String getFiveStarTestName() { return fiveStarTestName; }
    public void setFiveStarTestName(String fiveStarTestName) { this.fiveStarTestName = fiveStarTestName; }
}
