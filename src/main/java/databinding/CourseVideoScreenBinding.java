/*
 * Holds the twelve course video views as final public fields, shared by both orientation bindings.
 * A subclass looks the views up and passes them in. The constructor only forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view. The fields are
 * set once and never change, so a caller reads them directly after inflation.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_video_fragment.xml (both orientations) that the course video screen uses, as
 * fields (the generated bindings CourseVideoFragmentBinding and, in landscape,
 * CourseVideoFragmentBindingLandImpl extend it). A view a variant lacks stays null.
 */
public abstract class CourseVideoScreenBinding extends ViewDataBinding {
  /**
   * The concrete view types are fixed here, so a layout variant must give each id a view of this
   * type or the subclass cast throws ClassCastException.
   */
  public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView titleTv;
  public final android.view.View errorLayout;
  public final android.widget.TextView errorTv;
  public final android.widget.Button retryBtn;
  public final com.google.android.material.card.MaterialCardView detailCard;
  public final androidx.recyclerview.widget.RecyclerView overviewRv;
  public final android.widget.Button modulesBtn;
  public final android.widget.FrameLayout chatContainer;
  public final android.widget.TextView statusTv;
  public final android.widget.TextView countdownTv;

  protected CourseVideoScreenBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.exoplayer2.ui.StyledPlayerView playerView,
      android.widget.ProgressBar progressBar,
      android.widget.TextView titleTv,
      android.view.View errorLayout,
      android.widget.TextView errorTv,
      android.widget.Button retryBtn,
      com.google.android.material.card.MaterialCardView detailCard,
      androidx.recyclerview.widget.RecyclerView overviewRv,
      android.widget.Button modulesBtn,
      android.widget.FrameLayout chatContainer,
      android.widget.TextView statusTv,
      android.widget.TextView countdownTv) {
    // Must run first; the base class keeps the root and sets up tracking for localFieldCount
    // observed fields, which is 0 in both subclasses.
    super(bindingComponent, root, localFieldCount);
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
    this.errorLayout = errorLayout;
    this.errorTv = errorTv;
    this.retryBtn = retryBtn;
    this.detailCard = detailCard;
    this.overviewRv = overviewRv;
    this.modulesBtn = modulesBtn;
    this.chatContainer = chatContainer;
    this.statusTv = statusTv;
    this.countdownTv = countdownTv;
  }
}
