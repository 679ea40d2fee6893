package events;

/**
 * A video card was clicked: the screen it sits on, its tag, the action and the video's name.
 */
public class VideoClickEvent extends TrackedEvent {

    private final String screen;
    private final String tag;
    private final String action;
    private final String videoName;

    public VideoClickEvent(String screen, String tag, String action, String videoName) {
        super("video_click");
        this.screen = screen;
        this.tag = tag;
        this.action = action;
        this.videoName = videoName;
    }
}
