/*
 * Collects the attributes of a tapped promo banner through setters only; the class has no getters,
 * so nothing in it reads the values back. No field has an initial value: every String stays null
 * and enableTimer stays false until its setter runs, and each setter stores its argument without
 * checks.
 */
package eventattributes;

/** The attributes of a tapped promo banner: the banner, its place, its dates, timer and product. */
public class BannerClickAttributes {

    private String bannerKey;
    private String position;
    private String screen;
    private String title;
    private String id;
    private String imageName;
    private String deeplink;
    /**
     * showFrom and showTill are kept as the strings given, unparsed, so their format and order are
     * whatever the caller passes.
     */
    private String showFrom;
    private String showTill;
    /**
     * A primitive, so an instance whose timer is never set reports false while the three timer
     * strings stay null.
     */
    private boolean enableTimer;
    private String timerStartTime;
    private String timerEndTime;
    private String timerText;
    private String productId;
    private String productName;
    private String promotionType;

    public void setBannerKey(String bannerKey) { this.bannerKey = bannerKey; }

    public void setPosition(String position) { this.position = position; }

    public void setScreen(String screen) { this.screen = screen; }

    public void setTitle(String title) { this.title = title; }

    public void setId(String id) { this.id = id; }

    public void setImageName(String imageName) { this.imageName = imageName; }

    public void setDeeplink(String deeplink) { this.deeplink = deeplink; }

    public void setShowFrom(String showFrom) { this.showFrom = showFrom; }

    public void setShowTill(String showTill) { this.showTill = showTill; }

    public void setEnableTimer(boolean enableTimer) { this.enableTimer = enableTimer; }

    public void setTimerStartTime(String timerStartTime) { this.timerStartTime = timerStartTime; }

    public void setTimerEndTime(String timerEndTime) { this.timerEndTime = timerEndTime; }

    public void setTimerText(String timerText) { this.timerText = timerText; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setPromotionType(String promotionType) { this.promotionType = promotionType; }
}
