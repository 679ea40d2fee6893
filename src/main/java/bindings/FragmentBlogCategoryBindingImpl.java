/*
 * Finds a LinearLayout and a SwipeRefreshLayout in an inflated blog-category layout and gives them
 * to FragmentBlogCategoryBinding; no variables are bound. The public constructor maps both ids
 * into slots, and the private one casts them, tags the root and calls invalidateAll. The rebind
 * that follows reaches executeBindings, which only clears mDirtyFlags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding2.FragmentBlogCategoryBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_blog_category.xml: finds the views of the inflated layout and fills
 * the fields of FragmentBlogCategoryBinding.
 */
public class FragmentBlogCategoryBindingImpl extends FragmentBlogCategoryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.blog_category_ll, 1);
    sViewsWithIds.put(R.id.swipe_container, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBlogCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 3: slot 0 plus blog_category_ll in slot 1 and swipe_container in slot 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentBlogCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows FragmentBlogCategoryBinding's constructor: the LinearLayout from slot
    // 1, then the SwipeRefreshLayout from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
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
