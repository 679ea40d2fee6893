/*
 * Binds a search screen layout by finding five views by id and passing them to SearchBinding: a
 * progress bar, a results view, a search view, an empty-state view and a list. Two of them are
 * first wrapped in SearchBinding.ResultsViews and SearchBinding.EmptyStateViews. mapBindings fills
 * six slots, with 0 for the root and 1 to 5 for the views. The dirty flag works as in the other
 * bindings: set by invalidateAll, cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_previous_year_paper_search.xml: finds the views of the inflated layout and fills
 * the fields of SearchBinding.
 */
public class FragmentPreviousYearPaperSearchBinding extends SearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers 1 to 5, read back in the same order by the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loader, 1);
    sViewsWithIds.put(R.id.results, 2);
    sViewsWithIds.put(R.id.search, 3);
    sViewsWithIds.put(R.id.search_term_empty_state, 4);
    sViewsWithIds.put(R.id.search_term_list, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPreviousYearPaperSearchBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five views registered by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentPreviousYearPaperSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 4 are wrapped in fresh ResultsViews and EmptyStateViews objects on every
    // construction, while the other slots are passed as cast views.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , new SearchBinding.ResultsViews((android.view.View) bindings[2])
        , (androidx.appcompat.widget.SearchView) bindings[3]
        , new SearchBinding.EmptyStateViews((android.view.View) bindings[4])
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the rebind, which does nothing beyond clearing the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
  }
}
