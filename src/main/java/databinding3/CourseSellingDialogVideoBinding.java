/*
 * Binds a dialog layout with two TextViews and an ImageView, held in public final fields declared
 * here. mapBindings puts the three views in slots 1 to 3 and the constructor assigns those slots
 * to the fields. It then clears the inflation tag, links the binding to the root and calls
 * invalidateAll. Binds only clear the dirty flag, so callers set the views' content through the
 * fields.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_dialog_video.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class CourseSellingDialogVideoBinding extends ViewDataBinding {

  /**
   * Set from bindings[1]; it is null if no view in the layout has R.id.course_title_tv.
   */
  public final android.widget.TextView courseTitleTv;
  /**
   * Set from bindings[2], the slot mapped to R.id.course_logo_iv.
   */
  public final android.widget.ImageView courseLogoIv;
  /**
   * Set from bindings[3], the last slot.
   */
  public final android.widget.TextView courseDateTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.course_title_tv, 1);
    sViewsWithIds.put(R.id.course_logo_iv, 2);
    sViewsWithIds.put(R.id.course_date_tv, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseSellingDialogVideoBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 covers slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CourseSellingDialogVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The final fields have to be assigned after super and before the root is tagged; a wrong view
    // type under an id throws ClassCastException here.
    this.courseTitleTv = (android.widget.TextView) bindings[1];
    this.courseLogoIv = (android.widget.ImageView) bindings[2];
    this.courseDateTv = (android.widget.TextView) bindings[3];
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
      // Nothing is bound to the three views, so only the flag changes.
      mDirtyFlags = 0;
    }
  }
}
