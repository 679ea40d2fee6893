package app.saved.binding;

import android.view.View;

/** An included divider line (divider_bottom of the filter sheet): the line itself. */
public class IncludeDividerViews {
  public final View divider;

  public IncludeDividerViews(View divider) {
    this.divider = divider;
  }
}
