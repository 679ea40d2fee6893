/*
 * Holds the three views of the player fragment's layout as final fields. A subclass finds those
 * views and passes them in through the constructor, and the base ViewDataBinding keeps the root
 * view and the local field count.
 */
package video.player.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of simple_exo_player_fragment.xml: the views its callers use, as fields (the generated binding SimpleExoPlayerFragmentBindingImpl extends it).
 */
public abstract class SimpleExoPlayerFragmentBinding extends ViewDataBinding {
  public final android.widget.ProgressBar progressBar;
  public final android.widget.FrameLayout videoContainer;
  public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;

  /**
   * The views arrive in the order progress bar, container, player view. localFieldCount goes
   * straight to the base binding, which uses it for the number of observed fields it tracks.
   */
  protected SimpleExoPlayerFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ProgressBar progressBar, android.widget.FrameLayout videoContainer, com.google.android.exoplayer2.ui.StyledPlayerView playerView) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.videoContainer = videoContainer;
    this.playerView = playerView;
  }
}
