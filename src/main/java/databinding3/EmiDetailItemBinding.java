/*
 * Binds one instalment row: the layout's three decorative views and four texts are found once and
 * stored in public final fields that callers read directly. This class extends ViewDataBinding
 * itself and assigns those fields in its own constructor, rather than passing them to a
 * layout-specific base. Dirty tracking is a single long: invalidateAll sets it to 1 and
 * executeBindings, which binds no data, sets it back to 0.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/emi_detail_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class EmiDetailItemBinding extends ViewDataBinding {
  /**
   * topLineView, statusDotView and bottomLineView are typed as plain View, so only View methods
   * are available on them without a cast.
   */
  public final android.view.View topLineView;
  public final android.view.View statusDotView;
  public final android.view.View bottomLineView;
  public final android.widget.TextView instalmentTv;
  public final android.widget.TextView amountTv;
  public final android.widget.TextView dueDateTv;
  public final android.widget.TextView statusTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_line_view, 1);
    sViewsWithIds.put(R.id.status_dot_view, 2);
    sViewsWithIds.put(R.id.bottom_line_view, 3);
    sViewsWithIds.put(R.id.instalment_tv, 4);
    sViewsWithIds.put(R.id.amount_tv, 5);
    sViewsWithIds.put(R.id.due_date_tv, 6);
    sViewsWithIds.put(R.id.status_tv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public EmiDetailItemBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids registered above, in slots 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private EmiDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.topLineView = (android.view.View) bindings[1];
    this.statusDotView = (android.view.View) bindings[2];
    this.bottomLineView = (android.view.View) bindings[3];
    this.instalmentTv = (android.widget.TextView) bindings[4];
    this.amountTv = (android.widget.TextView) bindings[5];
    this.dueDateTv = (android.widget.TextView) bindings[6];
    this.statusTv = (android.widget.TextView) bindings[7];
    // The root's plain tag is cleared, then setRootTag attaches this binding to the root so it can
    // be fetched back from the view.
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
