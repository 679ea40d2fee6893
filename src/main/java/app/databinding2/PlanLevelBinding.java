/*
 * Binds the plan strip layout with no variables. The constructor looks up the text view by id and
 * marks one dirty bit, and executeBindings only clears that bit, so the binding's pending state is
 * all it does.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

/**
 * The binding of layout/layout_test_series_plan_level.xml (the test series page's plan strip, held
 * by TestSeriesSectionsFragmentBindingImpl as includedContainer): its text view.
 */
public class PlanLevelBinding extends SingleTextBinding2 {

  /**
   * Starts with every bit set, and the constructor's call to invalidateAll narrows it to the
   * single 0x1 bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PlanLevelBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.text_view));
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
      // This is true from construction until executeBindings runs: the flags are 0x1 after the
      // constructor and 0 after the first pass.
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
