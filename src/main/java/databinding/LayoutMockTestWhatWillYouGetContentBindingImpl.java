/*
 * Collects five views of an inflated layout and hands them to its superclass. A static table maps
 * five view ids to slots 1 to 5, and mapBindings fills a six-slot array. The private constructor
 * passes those slots in order to the superclass constructor, then tags the root and marks the
 * binding dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_mock_test_what_will_you_get_content.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.LayoutMockTestWhatWillYouGetContentBinding.
 */
public class LayoutMockTestWhatWillYouGetContentBindingImpl extends app.databinding2.LayoutMockTestWhatWillYouGetContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers fix the argument order below; for example, contentLogo in slot 1 becomes the
    // first ImageView argument, and dropDownText in slot 4 the second TextView.
    sViewsWithIds.put(R.id.contentLogo, 1);
    sViewsWithIds.put(R.id.whatsIncludeTv, 2);
    sViewsWithIds.put(R.id.subContentLogo, 3);
    sViewsWithIds.put(R.id.dropDownText, 4);
    sViewsWithIds.put(R.id.logo, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMockTestWhatWillYouGetContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutMockTestWhatWillYouGetContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order 1 to 5 (ImageView, TextView, ImageView, TextView, ImageView). A view
    // of another type at any slot fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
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
      // Nothing to bind, so only the flag is cleared.
      mDirtyFlags = 0;
    }
  }
}
