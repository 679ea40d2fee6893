/*
 * A static table maps the layout's view ids to binding indexes. mapBindings then fills a nine-slot
 * array from the inflated root, and the views in it go to CourseItemBinding's fields. setCourse
 * and setListener only store their values. The root's click listener reads them at tap time, so a
 * tap uses whatever was set last. executeBindings writes nothing to the views; it only clears the
 * dirty flags.
 */
package courses.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.coursesCategory.Course;

import courses.ui.CourseViewHolder;

/**
 * The generated binding of layout/course_item.xml: finds the views of the inflated layout and fills
 * the fields of CourseItemBinding; a tap on the row hands the bound course to the listener.
 */
public class CourseItemBindingImpl extends CourseItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 8 match the casts in the private constructor, which is why mapBindings is asked
    // for 9 slots.
    sViewsWithIds.put(R.id.iv_course_logo, 1);
    sViewsWithIds.put(R.id.tv_course_title, 2);
    sViewsWithIds.put(R.id.tv_demo_course, 3);
    sViewsWithIds.put(R.id.tv_free_tag, 4);
    sViewsWithIds.put(R.id.tv_paid_tag, 5);
    sViewsWithIds.put(R.id.tv_special_notice, 6);
    sViewsWithIds.put(R.id.tv_enrollment, 7);
    sViewsWithIds.put(R.id.img_circle, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  private Course mCourse;
  private CourseViewHolder.Listener mListener;

  public CourseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The null argument is the includes table: this layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (ImageView) bindings[8]);
    // Clears any tag the root carries before setRootTag stores this binding on it, where data
    // binding looks it up again.
    root.setTag(null);
    // Both values are checked at tap time, so a tap before setCourse or setListener has been
    // called does nothing.
    root.setOnClickListener(v -> {
      if (mListener != null && mCourse != null) mListener.onCourseClick(mCourse);
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setCourse(Course course) {
    mCourse = course;
  }

  @Override
  public void setListener(CourseViewHolder.Listener listener) {
    mListener = listener;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets one pending flag so that requestRebind schedules executeBindings; hasPendingBindings
      // reports true until that run clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
