/*
 * Binds the search fragment, which combines four included layouts with four plain views.
 * mapBindings fills a nine-slot array: the includes land as child bindings at slots 8, 7, 4 and 1,
 * and the id-tagged views at 2, 3, 5 and 6. The constructor registers each child as contained, so
 * invalidateAll, hasPendingBindings and executeBindings forward to the toolbar, tabs, searching
 * and noResults bindings in turn.
 */
package app.search.binding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/search_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SearchFragmentBinding extends ViewDataBinding {
  public final LayoutNoSearchResultBinding noResults;
  public final android.widget.ProgressBar progressBar;
  public final androidx.recyclerview.widget.RecyclerView searchTermList;
  public final ProgressLoadingBinding searching;
  public final android.widget.Button seeAllButton;
  public final android.widget.FrameLayout suggestionsContainer;
  public final SearchResultBinding tabs;
  public final SearchToolbarBinding toolbar;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size of 9 matches the count given to mapBindings, and setIncludes on slot 0 declares
    // these layouts as included directly under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The three arrays run in parallel. For example, the third entry, include_loading_text, goes
    // to slot 4 with its layout resource, which is why the constructor reads bindings[4] as a
    // ProgressLoadingBinding.
    sIncludes.setIncludes(0,
        new String[] {"search_toolbar", "include_search_fragment", "include_loading_text", "layout_no_search_result"},
        new int[] {8, 7, 4, 1},
        new int[] {R.layout.search_toolbar, R.layout.include_search_fragment, R.layout.include_loading_text, R.layout.layout_no_search_result});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.search_term_list, 3);
    sViewsWithIds.put(R.id.see_all_button, 5);
    sViewsWithIds.put(R.id.suggestions_container, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.noResults = (LayoutNoSearchResultBinding) bindings[1];
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.searchTermList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.searching = (ProgressLoadingBinding) bindings[4];
    this.seeAllButton = (android.widget.Button) bindings[5];
    this.suggestionsContainer = (android.widget.FrameLayout) bindings[6];
    this.tabs = (SearchResultBinding) bindings[7];
    this.toolbar = (SearchToolbarBinding) bindings[8];
    root.setTag(null);
    // Marking each child as contained routes a rebind requested by that child through this
    // binding; it has to follow the field assignments above.
    setContainedBinding(this.noResults);
    setContainedBinding(this.searching);
    setContainedBinding(this.tabs);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    toolbar.invalidateAll();
    tabs.invalidateAll();
    searching.invalidateAll();
    noResults.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending here; the children are checked outside the lock,
    // stopping at the first one that reports true.
    return toolbar.hasPendingBindings() || tabs.hasPendingBindings()
        || searching.hasPendingBindings() || noResults.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in the same pass, in the order invalidateAll uses.
    executeBindingsOn(toolbar);
    executeBindingsOn(tabs);
    executeBindingsOn(searching);
    executeBindingsOn(noResults);
  }
}
