/*
 * Binds a video card with seventeen child views. The ids map to slots 1 to 17, mapBindings fills
 * an 18-entry array, and the constructor casts each slot into the parent in that order. It then
 * clears the root's inflation tag, links the binding to it and calls invalidateAll. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag; a bind only clears it and sets no
 * view content.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_demo_video_item_new.xml: finds the views of the inflated layout and fills
 * the fields of selectbinding.CourseSellingDemoVideoItemNewBinding.
 */
public class CourseSellingDemoVideoItemNewBindingImpl extends selectbinding.CourseSellingDemoVideoItemNewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must stay in step with the bindings indexes in the constructor; e.g.
    // R.id.tvDate lands in slot 4 and is passed as the fourth view argument.
    sViewsWithIds.put(R.id.tvModuleTitle, 1);
    sViewsWithIds.put(R.id.tvInstructorName, 2);
    sViewsWithIds.put(R.id.tvSubjectName, 3);
    sViewsWithIds.put(R.id.tvDate, 4);
    sViewsWithIds.put(R.id.tvTime, 5);
    sViewsWithIds.put(R.id.ivTeacher, 6);
    sViewsWithIds.put(R.id.actionContainer, 7);
    sViewsWithIds.put(R.id.tvAction, 8);
    sViewsWithIds.put(R.id.ivReminder, 9);
    sViewsWithIds.put(R.id.ivPlay, 10);
    sViewsWithIds.put(R.id.seenIndicator, 11);
    sViewsWithIds.put(R.id.tvLiveTag, 12);
    sViewsWithIds.put(R.id.ivLiveTag, 13);
    sViewsWithIds.put(R.id.liveTagContainer, 14);
    sViewsWithIds.put(R.id.scheduleIcon, 15);
    sViewsWithIds.put(R.id.timeRow, 16);
    // Slot 17 is the highest, so the array needs 18 entries.
    sViewsWithIds.put(R.id.cardContainer, 17);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseSellingDemoVideoItemNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 18 covers slots 0 to 17; a smaller size would put slot 17 out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CourseSellingDemoVideoItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields. Slots cast to View accept any view type; the TextView and ImageView slots
    // throw ClassCastException if the layout puts the id on another kind of view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]);
    // Clears the inflation tag before setRootTag links this binding to the root for later lookup.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules the bind for later, so several invalidations before it runs give one bind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Any nonzero flag, the initial all-ones value included, means a bind is still due.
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
      // Clearing the flag is all a bind does here.
      mDirtyFlags = 0;
    }
  }
}
