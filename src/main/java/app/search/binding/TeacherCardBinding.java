/*
 * Binds a teacher card layout whose root is the MaterialCardView. mapBindings fills eleven slots:
 * the card at 0 and the ten views listed by id at 1 to 10. The constructor casts each slot and
 * hands it to the base class in that class's parameter order, then clears the card's tag, attaches
 * itself to the root and marks the binding dirty. No data is bound, so the flag only signals a
 * pending rebind.
 */
package app.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.search.R;

public class TeacherCardBinding extends TeacherCardBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.teacher_iv_card, 1);
    sViewsWithIds.put(R.id.teacher_iv, 2);
    sViewsWithIds.put(R.id.teacher_name_tv, 3);
    sViewsWithIds.put(R.id.teacher_designation_tv, 4);
    sViewsWithIds.put(R.id.pitch1_dot, 5);
    sViewsWithIds.put(R.id.pitch1_count, 6);
    sViewsWithIds.put(R.id.pitch1_type, 7);
    sViewsWithIds.put(R.id.pitch2_dot, 8);
    sViewsWithIds.put(R.id.pitch2_count, 9);
    sViewsWithIds.put(R.id.pitch2_type, 10);
  }

  private long mDirtyFlags;

  public TeacherCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 matches slot 0 for the root plus the ten id entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private TeacherCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers come from the id map; for example bindings[6], the pitch1_count view, is the
    // first argument because pitch1Count is the base constructor's first view parameter.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (com.dornerio.tbapp.ui.NetworkCircularImageView) bindings[8]
        , (TextView) bindings[10]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (TextView) bindings[3]
    );
    this.mDirtyFlags = -1L;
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
    // Returns false: no observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
