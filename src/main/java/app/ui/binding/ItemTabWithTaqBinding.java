/*
 * Binds item_tab_with_taq and passes the section title, the taq_count card and text, and the
 * optionalSection_checkBox view to TabItemBinding. The id map gives each view a slot from 1 to 4,
 * mapBindings fills a five-slot array, and the private constructor casts the slots in that order
 * before tagging the root and requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_tab_with_taq.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemTabWithTaqBinding extends TabItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids are written with the fully qualified R class, but they map to slots like the other
   * bindings: section_title_tv is slot 1 and optionalSection_checkBox is slot 4.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.section_title_tv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.taq_count_cv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.taq_count_tv, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.optionalSection_checkBox, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTabWithTaqBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTabWithTaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The position of each cast must match its slot number. For example, taq_count_cv is slot 2,
    // so bindings[2] is cast to CardView as the second view argument.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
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

  /**
   * This returns true from construction until the first executeBindings sets the flags to 0.
   */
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
