/*
 * Exposes the views and included-layout bindings of super_search_fragment.xml as public final
 * fields, filled once by a subclass through the protected constructor. Nested bindings cover the
 * toolbar, the error state, the loading state and two empty states. Beside them sit the results
 * container, tabs, pager and search-term list.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.search.binding.EmptyStateBinding;
import app.search.binding.LoadingStateBinding;
import app.search.binding.SuperSearchToolbarBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of super_search_fragment.xml: the views its callers use, as fields (the generated binding SuperSearchFragmentBinding extends it).
 */
public abstract class SuperSearchBinding extends ViewDataBinding {
  public final SuperSearchToolbarBinding toolbar;
  public final EmptyStateErrorBinding errorState;
  public final LoadingStateBinding searching;
  /**
   * This is binding.EmptyStateBinding, while noResults below uses the imported
   * app.search.binding.EmptyStateBinding; the two share a simple name but are different types.
   */
  public final binding.EmptyStateBinding noNetwork;
  public final EmptyStateBinding noResults;
  public final View resultsContainer;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final RecyclerView searchTermList;

  /**
   * Arguments map to fields by position, in the order of the field list above.
   */
  protected SuperSearchBinding(Object bindingComponent, View root, int localFieldCount,
      SuperSearchToolbarBinding toolbar, EmptyStateErrorBinding errorState, LoadingStateBinding searching,
      binding.EmptyStateBinding noNetwork, EmptyStateBinding noResults, View resultsContainer,
      TabLayout tabLayout, ViewPager2 viewPager, RecyclerView searchTermList) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.errorState = errorState;
    this.searching = searching;
    this.noNetwork = noNetwork;
    this.noResults = noResults;
    this.resultsContainer = resultsContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.searchTermList = searchTermList;
  }
}
