package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of include_search_fragment.xml that SearchResultBinding finds, as fields (the generated binding extends it).
 */
public abstract class SearchResultBaseBinding extends ViewDataBinding {
  public final android.widget.FrameLayout container;
  public final com.google.android.material.tabs.TabLayout searchResultTl;
  public final androidx.viewpager2.widget.ViewPager2 searchResultVp;

  protected SearchResultBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.FrameLayout container,
      com.google.android.material.tabs.TabLayout searchResultTl,
      androidx.viewpager2.widget.ViewPager2 searchResultVp) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.searchResultTl = searchResultTl;
    this.searchResultVp = searchResultVp;
  }
}
