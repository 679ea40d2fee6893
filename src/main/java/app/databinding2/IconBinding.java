/*
 * Exposes the next-activity container, its two text views and the schedule button as final fields.
 * A subclass finds these views and passes them to the protected constructor, and callers then read
 * them directly.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the next-activity layout that RecyclerViewWithHeaderBinding includes, with the views its fragment reads.
 */
public abstract class IconBinding extends ViewDataBinding {
  public final View nextActivityLayout;
  public final android.widget.TextView nextActivityText;
  public final android.widget.TextView sectionNameText;
  public final View scheduleButton;

  /**
   * nextActivityLayout and scheduleButton are typed as plain View, so callers get only View
   * methods on them unless they cast.
   */
  protected IconBinding(Object bindingComponent, View root, int localFieldCount, View nextActivityLayout, android.widget.TextView nextActivityText, android.widget.TextView sectionNameText, View scheduleButton) {
    super(bindingComponent, root, localFieldCount);
    this.nextActivityLayout = nextActivityLayout;
    this.nextActivityText = nextActivityText;
    this.sectionNameText = sectionNameText;
    this.scheduleButton = scheduleButton;
  }

}
