package app.search.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the result screen's container, tab strip and pager.
 */
public abstract  class SearchResultBaseBinding  extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The order is container, tabs, pager. Subclasses cast each slot to match.
   */
  protected SearchResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TabLayout tabs, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabs = tabs;
    this.pager = pager;
  }
}
