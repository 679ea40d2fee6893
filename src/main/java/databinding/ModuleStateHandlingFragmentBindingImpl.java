/*
 * Binds a module-state screen built from fifteen plain views, six included layouts and one view
 * wrapped by a separate binding class. The static tables tell mapBindings where each piece goes:
 * include tags under the root become their own bindings in slots 1, 11, 13, 14, 15 and 20, and ids
 * go to the remaining slots. The private constructor passes all 21 non-root slots to the
 * superclass in slot order, then registers the six included bindings as children of this one
 * before requesting the first rebind.
 */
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

  /**
   * Sized 22: slot 0 for the root, 6 includes and 15 ids, so 1 + 6 + 15 = 22.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The leading 0 means these includes sit directly in the view at slot 0, the root. The three
    // arrays run in parallel, so the i-th tag name, slot and layout belong together; for example,
    // layout_quiz_state goes to slot 15.
    sIncludes.setIncludes(0,
        new String[] {"layout_practice_module_state_without_questions", "include_next_activity_schedule", "layout_notes_module_state", "layout_practice_module_state", "layout_quiz_state", "layout_test_module_state"},
        new int[] {1, 11, 13, 14, 15, 20},
        new int[] {R.layout.layout_practice_module_state_without_questions, R.layout.include_next_activity_schedule, R.layout.layout_notes_module_state, R.layout.layout_practice_module_state, R.layout.layout_quiz_state, R.layout.layout_test_module_state});
    // These ids skip slots 1, 11, 13, 14, 15 and 20, which the include table already claims; a
    // shared slot would let two entries write the same array cell.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.available_from_tv, 2);
    sViewsWithIds.put(R.id.back_btn, 3);
    sViewsWithIds.put(R.id.belongs_to_course_layout, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.correct_tv, 6);
    sViewsWithIds.put(R.id.enroll_now_btn, 7);
    sViewsWithIds.put(R.id.incorrect_tv, 8);
    sViewsWithIds.put(R.id.loading_layout, 9);
    sViewsWithIds.put(R.id.module_cta_btn, 10);
    sViewsWithIds.put(R.id.partial_tv, 12);
    sViewsWithIds.put(R.id.rank_tv, 16);
    sViewsWithIds.put(R.id.results_layout, 17);
    sViewsWithIds.put(R.id.skipped_tv, 18);
    sViewsWithIds.put(R.id.stats_layout, 19);
    sViewsWithIds.put(R.id.total_students_tv, 21);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ModuleStateHandlingFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Must equal the count passed to IncludedLayouts; a smaller array could not hold slot 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private ModuleStateHandlingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The include slots arrive as binding objects that mapBindings has already built. Slot 4
    // arrives as a plain view and is turned into a binding by LayoutBelongsToCourseBinding.bind,
    // which is why that layout is absent from the include table.
    super(bindingComponent, root, 0
        , (databinding.LayoutPracticeModuleStateWithoutQuestionsBindingImpl) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , databinding.LayoutBelongsToCourseBinding.bind((View) bindings[4])
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        , (databinding.IncludeNextActivityScheduleBindingImpl) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (databinding.LayoutNotesModuleStateBindingImpl) bindings[13]
        , (databinding.LayoutPracticeModuleStateBindingImpl) bindings[14]
        , (databinding.LayoutQuizStateBindingImpl) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.FrameLayout) bindings[19]
        , (databinding.LayoutTestModuleStateBindingImpl) bindings[20]
        , (android.widget.TextView) bindings[21]);
    // Must follow super, which sets these fields. Once a child is registered, a rebind request
    // from it is forwarded to this binding.
    setContainedBinding(this.attemptedCard);
    setContainedBinding(this.nextActivityLayout);
    setContainedBinding(this.pendingModuleCard);
    setContainedBinding(this.practiceCard);
    setContainedBinding(this.quizCard);
    setContainedBinding(this.testCard);
    root.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind request is made once all children are attached.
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
