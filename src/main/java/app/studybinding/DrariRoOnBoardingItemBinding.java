/*
 * Finds the heading, sub-heading and image views of an inflated root by id and holds them in final
 * fields; it binds no values, and its dirty flag only reports whether a rebind is pending.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/study_notes_on_boarding_item.xml: finds the views its callers use in the inflated layout.
 */
public class DrariRoOnBoardingItemBinding extends ViewDataBinding {

  public final android.widget.TextView heading;
  public final android.widget.TextView subHeading;
  public final android.widget.ImageView image;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 match the casts in the private constructor; no id is given slot 0.
    sViewsWithIds.put(R.id.heading, 1);
    sViewsWithIds.put(R.id.sub_heading, 2);
    sViewsWithIds.put(R.id.image, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DrariRoOnBoardingItemBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 is the top slot, 3, plus one; a view whose id is not found leaves its slot, and so
    // its field, null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DrariRoOnBoardingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.heading = (android.widget.TextView) bindings[1];
    this.subHeading = (android.widget.TextView) bindings[2];
    this.image = (android.widget.ImageView) bindings[3];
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
    // The super constructor was given 0 observed fields, so no change ever marks this binding
    // dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
