/*
 * Fills the fields of AppreciationLayoutBinding from an inflated appreciation layout.
 * sViewsWithIds maps six ids to slots 1 to 6, mapBindings returns a seven-slot array, and the
 * private constructor casts each slot to the type of the matching superclass parameter. The
 * binding then stores itself on the root and invalidateAll schedules a rebind. executeBindings
 * just clears mDirtyFlags, and onFieldChange never asks for another rebind.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/appreciation_layout.xml: finds the views of the inflated layout and fills the fields of AppreciationLayoutBinding.
 */
public class AppreciationLayoutBindingImpl extends AppreciationLayoutBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_filter_button, 1);
    sViewsWithIds.put(R.id.appreciation_animation, 2);
    sViewsWithIds.put(R.id.appreciation_message_tv, 3);
    sViewsWithIds.put(R.id.close_button, 4);
    sViewsWithIds.put(R.id.doubt_answered_value_tv, 5);
    sViewsWithIds.put(R.id.doubt_best_answer_value_tv, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AppreciationLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are seven slots, 0 for the root and 1 to 6 for the ids; null is passed for the include
    // table because the layout declares none.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AppreciationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, slot 4, the view with id R.id.close_button, is cast to Button and becomes
    // closeButton; a slot left null by a missing id gives a null field.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
