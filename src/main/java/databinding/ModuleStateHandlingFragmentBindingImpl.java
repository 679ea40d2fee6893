package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/module_state_handling_fragment.xml: finds the views of the inflated layout and fills the fields of SyviRixFragmentBinding.
 */
public class ModuleStateHandlingFragmentBindingImpl extends app.databinding2.SyviRixFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attempted_card, 1);
    sViewsWithIds.put(R.id.available_from_tv, 2);
    sViewsWithIds.put(R.id.back_btn, 3);
    sViewsWithIds.put(R.id.belongs_to_course_layout, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.correct_tv, 6);
    sViewsWithIds.put(R.id.enroll_now_btn, 7);
    sViewsWithIds.put(R.id.incorrect_tv, 8);
    sViewsWithIds.put(R.id.loading_layout, 9);
    sViewsWithIds.put(R.id.module_cta_btn, 10);
    sViewsWithIds.put(R.id.next_activity_layout, 11);
    sViewsWithIds.put(R.id.partial_tv, 12);
    sViewsWithIds.put(R.id.pending_module_card, 13);
    sViewsWithIds.put(R.id.practice_card, 14);
    sViewsWithIds.put(R.id.quiz_card, 15);
    sViewsWithIds.put(R.id.rank_tv, 16);
    sViewsWithIds.put(R.id.results_layout, 17);
    sViewsWithIds.put(R.id.skipped_tv, 18);
    sViewsWithIds.put(R.id.stats_layout, 19);
    sViewsWithIds.put(R.id.test_card, 20);
    sViewsWithIds.put(R.id.total_students_tv, 21);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ModuleStateHandlingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ModuleStateHandlingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.FrameLayout) bindings[19]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (android.widget.TextView) bindings[21]);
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
