package app.analytics.events;

/**
 * The attributes of a tap on a search result: the item (id, title, category), where it was shown
 * (source, screen) and its 1-based place in the results.
 */
public class SearchEvent {
    private String id;
    private String title;
    private String category;
    private String source;
    private String screenName;
    private int position;

    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setCategory(String category) { this.category = category; }
    public void setSource(String source) { this.source = source; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public void setPosition(int position) { this.position = position; }
}
