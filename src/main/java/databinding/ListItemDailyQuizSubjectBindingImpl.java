/*
 * Builds a DailyQuizSubjectBinding from an inflated list item. mapBindings collects the six views
 * listed in sViewsWithIds into a seven-slot array, and the private constructor casts them into the
 * superclass fields. The header view is wrapped in its own DailyQuizSubjectHeaderBinding. No data
 * is bound; the dirty flags only track whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/list_item_daily_quiz_subject.xml: finds the views of the inflated layout and fills the fields of DailyQuizSubjectBinding.
 */
public class ListItemDailyQuizSubjectBindingImpl extends DailyQuizSubjectBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alternate_view, 1);
    sViewsWithIds.put(R.id.default_view, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.quiz_count, 4);
    sViewsWithIds.put(R.id.subject_card, 5);
    sViewsWithIds.put(R.id.subject_name, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemDailyQuizSubjectBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Null is passed for included layouts, so the header is not resolved as an include by
    // mapBindings; it is found by its id and bound by hand in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ListItemDailyQuizSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , DailyQuizSubjectHeaderBinding.bind((android.view.View) bindings[3])
        , (android.widget.TextView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
