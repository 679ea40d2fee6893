/*
 * Finds the back button, search field, progress bar, no-result text and results list of an
 * inflated search screen by id and keeps each in a final field; it binds no values, and its dirty
 * flag only records whether a rebind is pending.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/study_tab_search_fragment.xml: finds the views of the inflated layout and fills
 * the fields that GalveVanSearchFragment reads.
 */
public class GalveVanSearchFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.search_edit_text, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.no_result_tv, 4);
    // Slots 1 to 5 line up with the casts in the private constructor, and the array size 6 passed
    // to mapBindings is the top slot plus one.
    sViewsWithIds.put(R.id.search_results_rv, 5);
  }

  public final android.widget.ImageView backButton;
  public final android.widget.EditText searchEditText;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.TextView noResultTv;
  public final androidx.recyclerview.widget.RecyclerView searchResultsRv;

  /**
   * Starts with all bits set, so a fresh binding reports pending work until executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public GalveVanSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private GalveVanSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // A missing id leaves its slot and field null; a view of another type throws
    // ClassCastException here.
    this.backButton = (android.widget.ImageView) bindings[1];
    this.searchEditText = (android.widget.EditText) bindings[2];
    this.progressBar = (android.widget.ProgressBar) bindings[3];
    this.noResultTv = (android.widget.TextView) bindings[4];
    this.searchResultsRv = (androidx.recyclerview.widget.RecyclerView) bindings[5];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
