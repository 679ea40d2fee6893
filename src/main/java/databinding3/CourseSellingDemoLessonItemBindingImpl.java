/*
 * Binds a lesson card with twenty child views. Each id maps to a slot from 1 to 20, mapBindings
 * fills a 21-entry array by walking the inflated tree, and the constructor casts the slots in
 * order into the parent's constructor. Then it clears the inflation tag, links the binding to the
 * root and calls invalidateAll. A single dirty flag tracks whether a bind is due; executeBindings
 * only clears it, since no view takes data from an expression.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_demo_lesson_item.xml: finds the views of the inflated layout and fills the fields of selectbinding.CourseSellingDemoLessonItemBinding.
 */
public class CourseSellingDemoLessonItemBindingImpl extends selectbinding.CourseSellingDemoLessonItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each number is both the slot mapBindings writes and the bindings index cast in the
    // constructor; e.g. R.id.txt_class_name is put in slot 11 and passed as the eleventh view
    // argument.
    sViewsWithIds.put(R.id.btn_watch_now, 1);
    sViewsWithIds.put(R.id.cl_background_layout, 2);
    sViewsWithIds.put(R.id.img_bell, 3);
    sViewsWithIds.put(R.id.iv_teacher, 4);
    sViewsWithIds.put(R.id.layout_set_reminder, 5);
    sViewsWithIds.put(R.id.tv_re_schedule, 6);
    sViewsWithIds.put(R.id.txt_class_date, 7);
    sViewsWithIds.put(R.id.txt_class_time, 8);
    sViewsWithIds.put(R.id.txt_watch_now, 9);
    sViewsWithIds.put(R.id.msession_live, 10);
    sViewsWithIds.put(R.id.txt_class_name, 11);
    sViewsWithIds.put(R.id.txt_instructer_name, 12);
    sViewsWithIds.put(R.id.txt_subject, 13);
    sViewsWithIds.put(R.id.btn_set_reminder, 14);
    sViewsWithIds.put(R.id.practice_icon, 15);
    sViewsWithIds.put(R.id.tv_module, 16);
    sViewsWithIds.put(R.id.txt_class_duration, 17);
    sViewsWithIds.put(R.id.layout_date, 18);
    sViewsWithIds.put(R.id.ending_now_type_icon, 19);
    // The highest slot, 20, sets the array size passed to mapBindings.
    sViewsWithIds.put(R.id.ending_now_type_container, 20);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseSellingDemoLessonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 21 is 20 plus one for slot 0; null means the layout has no included layouts to bind.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private CourseSellingDemoLessonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. The casts follow the parent's parameter order; several slots
    // are cast only to View, so any view type is accepted there, while the others throw
    // ClassCastException if the id sits on a view of another kind.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.view.View) bindings[20]);
    // Drops the tag used during inflation, then links this binding to the root so the binding can
    // later be found from the view.
    root.setTag(null);
    setRootTag(root);
    // Runs last, after all fields are set, so the scheduled bind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the initial all-ones value with 1, which still counts as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from creation until the first executeBindings, and again after each invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so nothing here requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only work of a bind; no values are set on the twenty views.
      mDirtyFlags = 0;
    }
  }
}
