/*
 * Binds the offer strip of the buy-course info: a percentage text, a watch icon and an offer time
 * text, looked up once by id and kept as public fields. The layout has no variables, so after the
 * constructor invalidates, executeBindings only clears the dirty flags and the views' content is
 * left to callers.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/buy_course_info_hat_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class BuyCourseInfoHatItemBinding extends ViewDataBinding {

  public final android.widget.TextView percentOfTv;
  public final android.widget.ImageView watchIv;
  public final android.widget.TextView offerTimeTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array; slot 0 is kept for the root, so the three
    // views take slots 1 to 3.
    sViewsWithIds.put(R.id.percent_of_tv, 1);
    sViewsWithIds.put(R.id.watch_iv, 2);
    sViewsWithIds.put(R.id.offer_time_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public BuyCourseInfoHatItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BuyCourseInfoHatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.percentOfTv = (android.widget.TextView) bindings[1];
    this.watchIv = (android.widget.ImageView) bindings[2];
    this.offerTimeTv = (android.widget.TextView) bindings[3];
    // Clears the root's layout tag after mapping.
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
