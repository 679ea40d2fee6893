/*
 * Binds the searches category fragment layout onto the fields of
 * searchbinding.FragmentSuperLandingBinding. mapBindings, given no includes, fills a six-slot
 * array with the root and five id-tagged views, which are cast and handed to the superclass
 * constructor in slot order. The layout has no expressions, so invalidateAll only sets one dirty
 * bit and schedules a rebind, and executeBindings only clears it.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/searches_cateogory_fragment.xml: finds the views of the inflated layout and fills
 * the fields of searchbinding.FragmentSuperLandingBinding.
 */
public class SearchesCateogoryFragmentBinding extends searchbinding.FragmentSuperLandingBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 must keep this order, because the constructor passes bindings[1] through
    // bindings[5] as the superclass arguments in that order; scholarship_bg at slot 4 is taken as
    // a plain View.
    sViewsWithIds.put(R.id.searches_category_rv, 1);
    sViewsWithIds.put(R.id.on_this_course_tv, 2);
    sViewsWithIds.put(R.id.scholarship_apply_tv, 3);
    sViewsWithIds.put(R.id.scholarship_bg, 4);
    sViewsWithIds.put(R.id.scholarship_earned_tv, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SearchesCateogoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SearchesCateogoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
