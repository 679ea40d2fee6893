/*
 * Binds the course title banner, which includes a rating chip and a status tag. mapBindings fills
 * five slots, two with the bindings of the included layouts, and the private constructor hands
 * slots 1 to 4 to CourseTopBannerBinding in its parameter order before linking the two included
 * bindings. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_skill_course_title.xml: finds the views of the inflated layout and fills the fields of CourseTopBannerBinding, with the rating chip and status tag it includes.
 */
public class CourseRatingBindingImpl extends CourseTopBannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five matches the bindings array size passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit inside view 0, the root: layout_course_rating_tag goes to slot 1 and
    // layout_course_selling_status_tag to slot 2, each paired with the matching layout id.
    sIncludes.setIncludes(0,
        new String[] {"layout_course_rating_tag", "layout_course_selling_status_tag"},
        new int[] {1, 2},
        new int[] {R.layout.layout_course_rating_tag, R.layout.layout_course_selling_status_tag});
    sViewsWithIds = new SparseIntArray();
    // The id'd views take slots 3 and 4, after the two includes.
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.top_banner_iv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CourseRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (binding.LayoutCourseRatingTagBinding) bindings[1]
        , (binding.LayoutVelviRaStatusTagBinding) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
    // Reads ratingLayout and tagLayout, so it must follow the super call that assigns them; it
    // marks this binding as the container of each.
    setContainedBinding(this.ratingLayout);
    setContainedBinding(this.tagLayout);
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
      // Same test as the sibling bindings, written as one expression: true while any flag is set.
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
