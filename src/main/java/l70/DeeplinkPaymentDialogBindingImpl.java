/*
 * Binds the deeplink payment dialog's layout: the constructor finds its ten views by id, hands
 * them to the parent's fields, tags the root and marks the binding dirty; with no expressions, a
 * bind pass only clears that mark.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/deeplink_payment_dialog.xml: finds the views of the inflated layout and fills the fields of DeeplinkPaymentDialogBinding.
 */
public class DeeplinkPaymentDialogBindingImpl extends databinding.DeeplinkPaymentDialogBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array, 1 to 10, which the private constructor reads
    // back by the same index.
    sViewsWithIds.put(R.id.action_button, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.description_text, 3);
    sViewsWithIds.put(R.id.failed_animation_view, 4);
    sViewsWithIds.put(R.id.free_pass_layout, 5);
    sViewsWithIds.put(R.id.loading_animation_view, 6);
    sViewsWithIds.put(R.id.loading_layout, 7);
    sViewsWithIds.put(R.id.pass_details_layout, 8);
    sViewsWithIds.put(R.id.result_layout, 9);
    sViewsWithIds.put(R.id.title_text, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots, so the indexes up to 10 fit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its view type in the parent's field order; slot 8, the pass-details
    // include, is wrapped in its own binding instead of being cast.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , databinding.DeeplinkPassDetailsBinding.bind((View) bindings[8])
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[10]);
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
      // Pending until the first bind pass, since invalidateAll in the constructor leaves one bit
      // set.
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
