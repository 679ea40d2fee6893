package app.analytics.events;

/**
 * The attributes of a click on an item of a PYP list (which item, its title, the module, section
 * and screen of the list, and its position), set one by one; each field is sent under its name.
 */
public class LeaderBoardBinding {

    private String id;
    private String title;
    private String module;
    private String section;
    private String screen;
    private int position;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
