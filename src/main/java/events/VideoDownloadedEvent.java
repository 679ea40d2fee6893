package events;

import events.TrackedEvent;

/**
 * A video was downloaded for offline viewing.
 */
public class VideoDownloadedEvent extends TrackedEvent {

    public VideoDownloadedEvent(Object attributes) {
        super("video_downloaded", attributes);
    }

}
