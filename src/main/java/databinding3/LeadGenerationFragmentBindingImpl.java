/*
 * Looks up five views by id, two text views and three plain views. It casts them from bindings
 * slots 1 to 5 and passes them in order to the parent constructor. There are no variables or
 * observed fields, so after the constructor invalidates, the scheduled rebind only zeroes the
 * dirty flags. hasPendingBindings and both flag writers synchronize on the instance.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LeadGenerationFragmentBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lead_generation_fragment.xml: finds the views of the inflated layout and fills
 * the fields of LeadGenerationFragmentBinding.
 */
public class LeadGenerationFragmentBindingImpl extends LeadGenerationFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the argument order of the parent constructor call below. For
    // example, the view in slot 2 is cast to TextView and passed as the second view.
    sViewsWithIds.put(R.id.btn_submit, 1);
    sViewsWithIds.put(R.id.etxt_mobile_number, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.layout_main, 4);
    sViewsWithIds.put(R.id.txt_form_title, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LeadGenerationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: slot 0 plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LeadGenerationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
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
