/*
 * Binds a layout with four named views, two TextViews and two ImageViews. The static table maps
 * their ids to slots 1 to 4, and mapBindings fills a five-slot array. The private constructor
 * casts each slot into its field before tagging the root and marking the binding dirty.
 */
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
    // Each id's slot matches a cast below; for example, title_tv goes to slot 1 and is read as the
    // TextView titleTv.
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.close_iv, 2);
    sViewsWithIds.put(R.id.teacher_iv, 3);
    sViewsWithIds.put(R.id.join_btn, 4);
  }

  public final TextView titleTv;

  public final ImageView closeIv;

  public final ImageView teacherIv;

  public final TextView joinBtn;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMasterclassBottomStickyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at index 0 plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutMasterclassBottomStickyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleTv = (TextView) bindings[1];
    this.closeIv = (ImageView) bindings[2];
    this.teacherIv = (ImageView) bindings[3];
    // joinBtn is read as a TextView, so the view at slot 4 must be one or a subclass of it, such
    // as Button.
    this.joinBtn = (TextView) bindings[4];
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
      // There are no expressions, so the rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
