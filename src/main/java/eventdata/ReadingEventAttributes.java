package eventdata;

/**
 * The attributes of a saved news card being read: the screen, the card's language, title and day.
 */
public class ReadingEventAttributes {

    private String screenName;
    private String language;
    private String title;
    private String date;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
