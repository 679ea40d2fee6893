/*
 * Works on an already inflated searches_category_test_fragment view. It asks mapBindings for a
 * five-slot array with the root at 0 and the views with ids content_container,
 * progress_bar_container, tab_layout and view_pager at 1 to 4, then passes those to
 * SearchesCategoryTestFragmentBinding in that order. With no expressions or observed fields, its
 * dirty flag only marks whether executeBindings has run since the last invalidateAll.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/searches_category_test_fragment.xml: finds the views of the inflated layout and fills
 * the fields of SearchesCategoryTestFragmentBinding.
 */
public class SearchesCategoryTestFragmentBinding2 extends SearchesCategoryTestFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_container, 1);
    sViewsWithIds.put(R.id.progress_bar_container, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchesCategoryTestFragmentBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchesCategoryTestFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run before the superclass constructor, so a view of another type under one of
    // these ids fails here with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]);
    // Clears the root's plain tag, set by the layout file; setRootTag then stores this binding on
    // the root.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
