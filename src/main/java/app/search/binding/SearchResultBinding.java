/*
 * Binds the search result layout. mapBindings fills four slots: the constraint layout root at 0,
 * the frame container at 1, and the tab layout and view pager at 2 and 3 through their ids. The
 * constructor clears the tags on the root and container, attaches itself to the root, and marks
 * everything dirty. With no bound data, executeBindings merely clears that mark.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.search.R;

public class SearchResultBinding extends SearchResultBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the tab layout and pager are looked up by id; slots 0 and 1 are filled by mapBindings
    // without an entry here.
    sViewsWithIds.put(R.id.search_result_tl, 2);
    sViewsWithIds.put(R.id.search_result_vp, 3);
  }

  private long mDirtyFlags;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public SearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (TabLayout) bindings[2]
        , (ViewPager2) bindings[3]
    );
    this.mDirtyFlags = -1L;
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
