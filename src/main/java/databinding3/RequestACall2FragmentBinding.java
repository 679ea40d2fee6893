/*
 * Binds a request-a-call screen layout to fields declared by databinding.RequestACallBinding,
 * which this class extends. mapBindings fills a ten-slot array from nine ids. The private
 * constructor hands slots 1 to 9, cast to their view types, straight to the parent constructor in
 * its parameter order. No variables or observables are bound, so the dirty flag is the only state
 * and executeBindings only clears it.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import databinding.RequestACallBinding;

/**
 * The generated binding of layout/request_a_call_2_fragment.xml: finds the views of the inflated layout and fills
 * the fields of RequestACallBinding.
 */
public class RequestACall2FragmentBinding extends RequestACallBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must match the argument positions passed to super below. Swapping two entries
    // would hand the parent the wrong views or make a cast fail.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_close, 1);
    sViewsWithIds.put(R.id.btn_submit, 2);
    sViewsWithIds.put(R.id.et_mobile_number, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.iv_test_icon, 5);
    sViewsWithIds.put(R.id.test_container, 6);
    sViewsWithIds.put(R.id.tv_course_name, 7);
    sViewsWithIds.put(R.id.tv_help_text, 8);
    sViewsWithIds.put(R.id.tv_hide_keyboard, 9);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public RequestACall2FragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 and the nine ids at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RequestACall2FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable fields, then the nine views in the order the parent's constructor
    // expects them.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]);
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
