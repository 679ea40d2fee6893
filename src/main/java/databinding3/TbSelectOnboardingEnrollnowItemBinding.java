/*
 * Binds a layout with four id-mapped views and hands them to OnBoardingEnrollBinding as two
 * TextViews, an ImageView and a Button. mapBindings places each view in the slot given by
 * sViewsWithIds, and the private constructor casts slots 1 to 4 in that order. Because no
 * variables exist, the flag methods only record whether the first rebind is still pending.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/tb_select_onboarding_enrollnow_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding3.OnBoardingEnrollBinding.
 */
public class TbSelectOnboardingEnrollnowItemBinding extends app.databinding3.OnBoardingEnrollBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // subHeadingTv maps to slot 1, so it becomes the first TextView argument and headingTv the
    // second; enrollBtn in slot 4 is cast to Button.
    sViewsWithIds.put(R.id.subHeadingTv, 1);
    sViewsWithIds.put(R.id.headingTv, 2);
    sViewsWithIds.put(R.id.imageIv, 3);
    sViewsWithIds.put(R.id.enrollBtn, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TbSelectOnboardingEnrollnowItemBinding(DataBindingComponent bindingComponent, View root) {
    // The largest mapped index is 4, so five slots are needed; slot 0 is not used by this class.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TbSelectOnboardingEnrollnowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type under one of these ids makes its cast throw during construction,
    // while an absent view passes null through.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Setting the flag before requestRebind means hasPendingBindings is already true while the
    // scheduled pass waits.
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
