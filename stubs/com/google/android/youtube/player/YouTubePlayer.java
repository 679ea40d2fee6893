// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi, not served by Maven). No
// YouTube service is reachable here: YouTubePlayerSupportFragment.initialize reports
// SERVICE_MISSING, so no player is handed out. Only the members the app calls are declared.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** What hands out players (the player fragment). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    enum ErrorReason { UNKNOWN }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** The player's state callbacks (loading, loaded, ad started, video ended, error, video started). */
    interface PlayerStateChangeListener {
        void K1();

        void onLoaded(String videoId);

        void h();

        void q1();

        void onError(ErrorReason reason);

        void p();
    }

    /** The fullscreen callback. */
    interface b_2 {
        void W0(boolean fullscreen);
    }

    /** Current position, in milliseconds. */
    int a();

    /** Duration of the loaded video, in milliseconds. */
    int b();

    boolean isPlaying();

    /** Loads and plays the video of this id. */
    void e(String videoId);

    /** Sets fullscreen on or off. */
    void g(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Shows or hides the player's fullscreen button. */
    void d(boolean show);

    void c(b_2 listener);

    void release();
}
