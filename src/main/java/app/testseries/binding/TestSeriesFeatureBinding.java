/*
 * Abstract binding base for a quick-nav item. It exposes five views as public final fields, each
 * set once in the constructor from the arguments a subclass passes after the root and
 * observable-field count.
 */
package app.testseries.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_series_explore_quick_nav.xml: the views its callers use, as fields (the generated binding RedDotBindingImpl extends it).
 */
public abstract class TestSeriesFeatureBinding extends ViewDataBinding {
  public final android.view.View liveIndicator;
  public final android.widget.TextView newTag;
  public final android.widget.ImageView quickNavIcon;
  public final android.widget.FrameLayout quickNavItemContainer;
  public final android.widget.TextView quickNavTitle;

  /**
   * Fields are assigned straight from the arguments with no null checks, so a view absent from the
   * layout leaves its field null.
   */
  protected TestSeriesFeatureBinding(Object bindingComponent, View root, int localFieldCount, android.view.View liveIndicator, android.widget.TextView newTag, android.widget.ImageView quickNavIcon, android.widget.FrameLayout quickNavItemContainer, android.widget.TextView quickNavTitle) {
    super(bindingComponent, root, localFieldCount);
    this.liveIndicator = liveIndicator;
    this.newTag = newTag;
    this.quickNavIcon = quickNavIcon;
    this.quickNavItemContainer = quickNavItemContainer;
    this.quickNavTitle = quickNavTitle;
  }
}
