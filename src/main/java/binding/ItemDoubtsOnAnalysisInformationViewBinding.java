/*
 * Binds an information row with a call-to-action: mapBindings fills a four-slot array, slot 0 the
 * root and slots 1 to 3 the views with ids cta_layout, cta_tv and name_info_tv, which the
 * constructor copies into the public final fields. No includes are passed, and the only state is a
 * dirty bit that invalidateAll sets, hasPendingBindings reads and executeBindings clears under the
 * object's lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of item_doubts_on_analysis_information_view.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ItemDoubtsOnAnalysisInformationViewBinding extends ViewDataBinding {
  public final android.widget.FrameLayout ctaLayout;
  public final android.widget.TextView ctaTv;
  public final android.widget.TextView nameInfoTv;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers decide where mapBindings puts each view; cta_tv maps to 2, so bindings[2]
    // becomes ctaTv.
    sViewsWithIds.put(R.id.cta_layout, 1);
    sViewsWithIds.put(R.id.cta_tv, 2);
    sViewsWithIds.put(R.id.name_info_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDoubtsOnAnalysisInformationViewBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots cover the root plus three id-mapped views; null is passed for includes because the
    // layout has none.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemDoubtsOnAnalysisInformationViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ctaLayout = (android.widget.FrameLayout) bindings[1];
    this.ctaTv = (android.widget.TextView) bindings[2];
    this.nameInfoTv = (android.widget.TextView) bindings[3];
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
      // True from construction until the first executeBindings, because the constructor's
      // invalidateAll sets the flag to 1.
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
