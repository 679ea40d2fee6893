/*
 * Turns an inflated answer item into its binding. A static table maps thirteen view ids to slots 1
 * to 13, mapBindings walks the view tree once to fill a slot array, and the private constructor
 * hands those slots to DoubtAnwserItemBinding. The layout binds no variables, so the dirty flags
 * only record whether a rebind is pending after invalidateAll, and executeBindings just clears
 * them.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_anwser_item.xml: finds the views of the inflated layout and fills the fields of DoubtAnwserItemBinding.
 */
public class DoubtAnwserItemBindingImpl extends DoubtAnwserItemBinding {

  /**
   * Slot 0 of the array is the root and each id here gets its fixed slot, read back by index in
   * the constructor, so these numbers must stay in step with the casts below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.C, 1);
    sViewsWithIds.put(R.id.D, 2);
    sViewsWithIds.put(R.id.E, 3);
    sViewsWithIds.put(R.id.F, 4);
    sViewsWithIds.put(R.id.G, 5);
    sViewsWithIds.put(R.id.H, 6);
    sViewsWithIds.put(R.id.J, 7);
    sViewsWithIds.put(R.id.Y, 8);
    sViewsWithIds.put(R.id.Z, 9);
    sViewsWithIds.put(R.id.e0, 10);
    sViewsWithIds.put(R.id.f0, 11);
    sViewsWithIds.put(R.id.g0, 12);
    sViewsWithIds.put(R.id.h0, 13);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtAnwserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the size of the slot array: the root plus the thirteen mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private DoubtAnwserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the field's type, so a view of another type under that id throws
    // ClassCastException. Slot 2 is passed to DoubtAnswerActionsBinding.bind, which looks up the
    // action row's views inside it.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , app.doubt.databinding.DoubtAnswerActionsBinding.bind((View) bindings[2])
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[13]);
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
