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
  public final android.view.View noResults;
  public final android.widget.ProgressBar progressBar;
  public final androidx.recyclerview.widget.RecyclerView searchTermList;
  public final android.view.View searching;
  public final android.widget.Button seeAllButton;
  public final android.widget.FrameLayout suggestionsContainer;
  public final com.google.android.material.tabs.TabLayout tabs;
  public final androidx.appcompat.widget.Toolbar toolbar;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_results, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.search_term_list, 3);
    sViewsWithIds.put(R.id.searching, 4);
    sViewsWithIds.put(R.id.see_all_button, 5);
    sViewsWithIds.put(R.id.suggestions_container, 6);
    sViewsWithIds.put(R.id.tabs, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.noResults = (android.view.View) bindings[1];
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.searchTermList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.searching = (android.view.View) bindings[4];
    this.seeAllButton = (android.widget.Button) bindings[5];
    this.suggestionsContainer = (android.widget.FrameLayout) bindings[6];
    this.tabs = (com.google.android.material.tabs.TabLayout) bindings[7];
    this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[8];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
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
