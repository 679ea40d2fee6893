package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_selling_skill_course_title.xml: finds the views of the inflated layout and fills the fields of CourseTopBannerBinding.
 */
public class CourseRatingBindingImpl extends CourseTopBannerBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rating_layout, 1);
    sViewsWithIds.put(R.id.tag_layout, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.top_banner_iv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CourseRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CourseRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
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
