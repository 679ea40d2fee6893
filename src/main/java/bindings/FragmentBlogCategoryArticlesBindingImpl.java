/*
 * Builds a SwipeRefreshRecyclerBinding from an inflated article-list layout. mapBindings finds the
 * RecyclerView and SwipeRefreshLayout by id. The private constructor also wraps the view with id
 * included_layout in a fresh RefreshIncludeBindingImpl and passes all three to the superclass.
 * Afterwards it tags the root and calls invalidateAll; with no variables bound, executeBindings
 * only resets mDirtyFlags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding2.SwipeRefreshRecyclerBinding;
import com.dornerio.tbapp.R;
import app.databinding2.RefreshIncludeBinding;

/**
 * The generated binding of layout/fragment_blog_category_articles.xml: finds the views of the inflated layout and fills
 * the fields of SwipeRefreshRecyclerBinding.
 */
public class FragmentBlogCategoryArticlesBindingImpl extends SwipeRefreshRecyclerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.swipe_refresh, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBlogCategoryArticlesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 3 covers slot 0 and the two id slots: 1 for recycler_view and 2 for swipe_refresh.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentBlogCategoryArticlesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The included layout is found with root.findViewById rather than through mapBindings, and its
    // binding object is built on the spot.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[2]
        , new RefreshIncludeBindingImpl(bindingComponent, root.findViewById(R.id.included_layout)));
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
