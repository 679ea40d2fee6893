/*
 * Hands the features dialog's close button, page counter, tab strip and pager to its superclass
 * binding. mapBindings puts the root in slot 0 and the four views in slots 1 to 4, following
 * sViewsWithIds. The private constructor casts each slot and passes them in that order to the
 * superclass constructor. The binding then marks itself dirty and requests a rebind, which only
 * resets the flags because nothing is bound.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/features_images_viewpager_dialog.xml: finds the views of the inflated layout and fills the fields of FeaturesImagesViewpagerDialogBinding.
 */
public class TestSeriesFeatureBinding extends app.databinding3.FeaturesImagesViewpagerDialogBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.page_counter_text, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TestSeriesFeatureBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root and the four ids. The null stands in for the table of included layouts,
    // since this layout has none.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TestSeriesFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order has to follow the superclass constructor's parameters. Each cast throws
    // ClassCastException if the view under that id is of another type.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]);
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
      // True from construction until the first executeBindings has reset the flags.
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
