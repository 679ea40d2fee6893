/*
 * Exposes the search result screen's frame container, tab strip and view pager as final fields. A
 * subclass sets each one once through the protected constructor, so callers can wire tabs and
 * pages without lookups.
 */
package app.search.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract  class SearchResultBaseBinding  extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ViewPager2, so its pages come from a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The order is container, tabLayout, viewPager. Subclasses cast each slot to match.
   */
  protected SearchResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
