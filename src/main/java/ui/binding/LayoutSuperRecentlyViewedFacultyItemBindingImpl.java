/*
 * Binds the recently viewed faculty item: the constructor finds its eight views with ids and hands
 * them to LayoutSuperRecentlyViewedFacultyItemBinding, and after that only a pending flag changes,
 * since no data is bound.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_super_recently_viewed_faculty_item.xml: finds the views of the inflated layout and fills the fields of LayoutSuperRecentlyViewedFacultyItemBinding.
 */
public class LayoutSuperRecentlyViewedFacultyItemBindingImpl extends LayoutSuperRecentlyViewedFacultyItemBinding {

  /**
   * Each id's number is its slot in the bindings array; slot 0 holds the root, which is not passed
   * on as a field.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.faculty_designation_tv, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.faculty_image_iv, 3);
    sViewsWithIds.put(R.id.image_parent_cv, 4);
    sViewsWithIds.put(R.id.faculty_name_tv, 5);
    sViewsWithIds.put(R.id.lessons_list_rv, 6);
    sViewsWithIds.put(R.id.selections_cv, 7);
    sViewsWithIds.put(R.id.selections_tv, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutSuperRecentlyViewedFacultyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private LayoutSuperRecentlyViewedFacultyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts and their order must match the parent constructor's parameters, because a view of
    // another type in any slot throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    // The root is tagged with this binding only after the fields are set, and invalidateAll then
    // schedules the first executeBindings.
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
    // No observable field is bound, so no change ever marks the binding for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
