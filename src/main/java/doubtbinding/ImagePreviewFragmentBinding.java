/*
 * Fills the fields of ImagePreviewBinding from an inflated layout. Five ids map to slots 1 to 5 of
 * a 6-slot array filled by mapBindings, and the private constructor casts slots 2 to 5 to views
 * while slot 1 is wrapped in its own binding. The root then gets this binding as its tag, and a
 * first rebind is scheduled that only clears the dirty flag.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/image_preview_fragment.xml: finds the views of the inflated layout and fills the fields of ImagePreviewBinding.
 */
public class ImagePreviewFragmentBinding extends ImagePreviewBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accept_reject, 1);
    sViewsWithIds.put(R.id.answer_btn, 2);
    sViewsWithIds.put(R.id.close_btn, 3);
    sViewsWithIds.put(R.id.filter_view_pager, 4);
    sViewsWithIds.put(R.id.page_count, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ImagePreviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ImagePreviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view at slot 1 is found by id like the others and then handed to
    // AcceptRejectLayoutBinding.bind, because sIncludes is passed as null and mapBindings builds
    // no include binding for it.
    super(bindingComponent, root, 0
        , AcceptRejectLayoutBinding.bind((View) bindings[1])
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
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
