package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_masterclass_bottom_sticky.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class LayoutMasterclassBottomStickyBindingImpl extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.R.id.teacher_iv, 1);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.title_tv, 2);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.join_btn, 3);
    sViewsWithIds.put(com.dornerio.tbapp.R.id.close_iv, 4);
  }

  public final ImageView teacherIv;
  public final TextView titleTv;
  public final TextView joinBtn;
  public final ImageView closeIv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMasterclassBottomStickyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutMasterclassBottomStickyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.teacherIv = (ImageView) bindings[1];
    this.titleTv = (TextView) bindings[2];
    this.joinBtn = (TextView) bindings[3];
    this.closeIv = (ImageView) bindings[4];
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
