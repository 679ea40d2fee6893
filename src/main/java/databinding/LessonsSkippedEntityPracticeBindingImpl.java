/*
 * Builds a LessonsSkippedEntityPracticeBinding from an inflated tree. mapBindings places the views
 * with ids card and title in slots 1 and 2 of a three-slot array, and the private constructor
 * casts them to CardView and TextView. The only state is the pending-rebind flag, which
 * invalidateAll sets and executeBindings clears without touching the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/lessons_skipped_entity_practice.xml: finds the views of the inflated layout and fills the fields of LessonsSkippedEntityPracticeBinding.
 */
public class LessonsSkippedEntityPracticeBindingImpl extends LessonsSkippedEntityPracticeBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 must hold a CardView, or the cast in the private constructor throws when the binding
    // is created.
    sViewsWithIds.put(R.id.card, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LessonsSkippedEntityPracticeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LessonsSkippedEntityPracticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
