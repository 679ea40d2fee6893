/*
 * Combines two sets of views in one binding. The first eight slots are the rating views that the
 * parent rating binding takes, and slots 9 to 15 are course and enroll views kept in this class's
 * own fields. mapBindings fills a 16-slot array by id. The private constructor passes slots 1 to 8
 * to super and assigns slots 9 to 15 after it. Any id absent from the inflated layout leaves its
 * slot null, and so leaves the field holding it null. No variables are bound, so rebinding only
 * clears mDirtyFlags.
 */
package databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_demo_module.xml: finds the views of the inflated layout and fills the fields of ItemPracticeRatingBinding.
 */
public class ItemDemoModuleBinding extends app.ui.binding.ItemPracticeRatingBinding {

  /** The views of the demo-module row (course, label, feature count, enroll now) that BrireRixViewHolder binds. */
  public final android.widget.TextView courseTitleTv;
  public final android.widget.ImageView courseLogoIV;
  public final android.widget.TextView enrollNowTv;
  public final android.view.View enrollNowContainer;
  public final android.widget.TextView labelTv;
  public final android.widget.TextView featureCountTv;
  public final android.widget.TextView enrollInfoTv;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are the rating_done_layout and rating_layout FrameLayouts. star1 to star5 take
    // slots 3 to 7 and title_text takes slot 8, matching the parent constructor's argument order.
    sViewsWithIds.put(R.id.rating_done_layout, 1);
    sViewsWithIds.put(R.id.rating_layout, 2);
    sViewsWithIds.put(R.id.star1, 3);
    sViewsWithIds.put(R.id.star2, 4);
    sViewsWithIds.put(R.id.star3, 5);
    sViewsWithIds.put(R.id.star4, 6);
    sViewsWithIds.put(R.id.star5, 7);
    sViewsWithIds.put(R.id.title_text, 8);
    // From here on, the slots belong to this class's own fields: course_title_tv is 9 and
    // enroll_info_tv is 15.
    sViewsWithIds.put(R.id.course_title_tv, 9);
    sViewsWithIds.put(R.id.course_logo_iv, 10);
    sViewsWithIds.put(R.id.enroll_now_tv, 11);
    sViewsWithIds.put(R.id.enroll_now_container, 12);
    sViewsWithIds.put(R.id.label_tv, 13);
    sViewsWithIds.put(R.id.feature_count_tv, 14);
    sViewsWithIds.put(R.id.enroll_info_tv, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDemoModuleBinding(DataBindingComponent bindingComponent, View root) {
    // 16 is the root plus the 15 id'd views. The null argument means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ItemDemoModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    // These assignments can only come after super, because Java requires the super call first.
    // Each final field is assigned exactly once here.
    this.courseTitleTv = (android.widget.TextView) bindings[9];
    this.courseLogoIV = (android.widget.ImageView) bindings[10];
    this.enrollNowTv = (android.widget.TextView) bindings[11];
    // The slot is cast to plain View, so the cast succeeds whatever widget type the container is.
    this.enrollNowContainer = (android.view.View) bindings[12];
    this.labelTv = (android.widget.TextView) bindings[13];
    this.featureCountTv = (android.widget.TextView) bindings[14];
    this.enrollInfoTv = (android.widget.TextView) bindings[15];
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
