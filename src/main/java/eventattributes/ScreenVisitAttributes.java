package eventattributes;

/**
 * The attributes of a screen visit: the screen, the page it belongs to, and whether the visit is
 * tracked.
 */
public class ScreenVisitAttributes {

    private String screen = "";
    private String pageName = "";
    private boolean enabled;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    /** The screen under the name some screens set it by. */
    public void setScreenName(String screenName) {
        this.screen = screenName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
