/*
 * Builds a course item binding by resolving seven view slots from the inflated tree in one
 * mapBindings pass, then handing them to the base class in its parameter order. No data variables
 * exist, so the dirty flag only records whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it in between.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.search.R;

public class CourseItemBinding extends CourseItemBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each layout id to its slot in the array mapBindings returns; slots 0 and 1 have no
    // entry here and are filled by mapBindings itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider_item_course, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.heading, 4);
    sViewsWithIds.put(R.id.sub_heading, 5);
    sViewsWithIds.put(R.id.next_link_icon, 6);
  }

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout rootLayout;

  public CourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        , (AppCompatImageView) bindings[6]
        , (TextView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
    );
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[1];
    // Clears the tag that mapBindings relied on to place these views.
    this.rootLayout.setTag(null);
    this.card.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so nothing here can trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
