/*
 * Binds a blog list item. mapBindings walks the inflated view and puts the views with ids
 * blog_title, blog_category and save_icon at slots 1 to 3 of a four-slot array, slot 0 being the
 * root; the constructor copies them into public fields. The layout holds no expressions, so the
 * dirty flag only tracks whether a first executeBindings has run, and field changes never trigger
 * a rebind.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/search_blog_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SearchBlogItemBinding extends ViewDataBinding {
  public final android.widget.TextView blogTitle;
  public final android.widget.TextView blogCategory;
  public final android.widget.ImageView saveIcon;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each slot here must match an index read in the constructor and stay below the count of 4
    // passed to mapBindings; a slot of 4 or more would fall outside the array.
    sViewsWithIds.put(R.id.blog_title, 1);
    sViewsWithIds.put(R.id.blog_category, 2);
    sViewsWithIds.put(R.id.save_icon, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchBlogItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchBlogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.blogTitle = (android.widget.TextView) bindings[1];
    this.blogCategory = (android.widget.TextView) bindings[2];
    this.saveIcon = (android.widget.ImageView) bindings[3];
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
