package analyticsattributes;

import androidx.annotation.Keep;

import java.util.Date;

/** A course's buy button was tapped: the course, its price and dates, its targets and the tap. */
@Keep
public class BuyCourseAttributes {
    public String productName = "";
    public String productId = "";
    public int productCost;
    public String productType = "";
    public int oldCost;
    public boolean isFree;
    public Date startDate;
    public Date endDate;
    public String screen = "";
    public int courseDuration;
    public String clickText = "";
    public String clickType = "";
    public boolean isCtaClick;
    public String targetIds = "";
    public String targetNames = "";
    public String targetGroupIds = "";
    public String targetGroupNames = "";
    public String superGroupIds = "";
    public String superGroupNames = "";
}
