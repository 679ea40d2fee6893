package tracking;

/** A study-tab lesson page visited: its screen type and study group. */
public class LessonPageVisitEvent {

    private String screenType = "";
    private String galveVanGroup = "";

    public String getScreenType() { return screenType; }
    public void setScreenType(String screenType) { this.screenType = screenType; }
    public String getGalveVanGroup() { return galveVanGroup; }
    public void setGalveVanGroup(String galveVanGroup) { this.galveVanGroup = galveVanGroup; }
}
