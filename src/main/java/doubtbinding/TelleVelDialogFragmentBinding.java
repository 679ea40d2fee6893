package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/report_doubt_dialog_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class TelleVelDialogFragmentBinding extends ViewDataBinding {
  public final android.widget.TextView tvReportTitle;
  public final android.widget.Button btnConfirm;
  public final android.widget.Button btnCancel;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvReportTitle, 1);
    sViewsWithIds.put(R.id.btnConfirm, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public TelleVelDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TelleVelDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvReportTitle = (android.widget.TextView) bindings[1];
    this.btnConfirm = (android.widget.Button) bindings[2];
    this.btnCancel = (android.widget.Button) bindings[3];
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
