/*
 * Binds the exam prep onboarding layout directly on ViewDataBinding. mapBindings gathers the nine
 * views listed by id into a 10-slot array, and the private constructor casts each slot into its
 * own public final field. Those fields are two cards, each with an icon, a name and a count, plus
 * a frame container. No variables are bound, so the dirty flag, set by invalidateAll and cleared
 * by executeBindings, is the only changing state.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/onboarding_exam_prep_fragment.xml: finds the views of the inflated layout and fills
 * its fields: the two category cards and the container of the list below them.
 */
public class OnboardingExamPrepFragmentBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 are the all-exams card group and slots 5 to 8 the state-exams group, each in
    // the order card, chip, name, count; slot 9 is the container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.all_exams_card, 1);
    sViewsWithIds.put(R.id.all_exams_chip, 2);
    sViewsWithIds.put(R.id.super_group_name_tv, 3);
    sViewsWithIds.put(R.id.exams_count_tv, 4);
    sViewsWithIds.put(R.id.state_exams_card, 5);
    sViewsWithIds.put(R.id.state_exams_chip, 6);
    sViewsWithIds.put(R.id.state_super_group_name_tv, 7);
    sViewsWithIds.put(R.id.state_exams_count_tv, 8);
    sViewsWithIds.put(R.id.exam_container, 9);
  }

  public final LinearLayout allExamsCard;
  public final ImageView allExamsChip;
  public final TextView superGroupNameTv;
  public final TextView examsCountTv;
  public final LinearLayout stateExamsCard;
  public final ImageView stateExamsChip;
  public final TextView stateSuperGroupNameTv;
  public final TextView stateExamsCountTv;
  public final FrameLayout examContainer;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardingExamPrepFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 10 counts slot 0 for the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OnboardingExamPrepFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fields are assigned after super from the slots listed in sViewsWithIds. A view of
    // another type at one of these ids throws ClassCastException, and an id absent from the layout
    // leaves its field null.
    super(bindingComponent, root, 0);
    this.allExamsCard = (LinearLayout) bindings[1];
    this.allExamsChip = (ImageView) bindings[2];
    this.superGroupNameTv = (TextView) bindings[3];
    this.examsCountTv = (TextView) bindings[4];
    this.stateExamsCard = (LinearLayout) bindings[5];
    this.stateExamsChip = (ImageView) bindings[6];
    this.stateSuperGroupNameTv = (TextView) bindings[7];
    this.stateExamsCountTv = (TextView) bindings[8];
    this.examContainer = (FrameLayout) bindings[9];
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
