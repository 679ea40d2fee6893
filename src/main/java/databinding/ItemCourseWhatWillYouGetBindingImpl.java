/*
 * Binds the layout's three views, a title text, an image and a subtitle text, into the fields
 * inherited from TitleImageBinding, using the id-to-slot table built in the static block. The
 * public constructor runs mapBindings over the inflated root. The private constructor then casts
 * each slot into its field, tags the root and marks the binding dirty. The dirty flag word is
 * shared by invalidateAll, hasPendingBindings and executeBindings, which only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_course_what_will_you_get.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.TitleImageBinding.
 */
public class ItemCourseWhatWillYouGetBindingImpl extends app.databinding2.TitleImageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the mapped array is reserved for the root, so the three ids fill slots 1 to 3.
    sViewsWithIds.put(R.id.titleView, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.subtitleView, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCourseWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the array size: the root slot plus the three id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCourseWhatWillYouGetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
  public void setViewModel(app.course.viewstate.FeatureItemViewState viewModel) {
    // Stores the view model and schedules a rebind without changing the dirty flags.
    this.viewModel = viewModel;
    requestRebind();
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
