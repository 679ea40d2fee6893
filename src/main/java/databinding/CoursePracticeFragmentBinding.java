/*
 * Binds the course practice screen, whose layout includes a mini-analysis layout with a next
 * button. Two tables drive mapBindings. sIncludes says the view in slot 5 holds that included
 * layout and that the included layout's own binding goes in slot 6. sViewsWithIds maps the
 * remaining ids to slots 1–4 and 7–13. The constructor then passes the views to the
 * CytaNoTabsBinding base, links the included binding to this one, clears the tags it found views
 * by and requests the first rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/course_practice_fragment.xml: finds the views of the inflated
 * layout and fills the fields of app.databinding2.CytaNoTabsBinding, with the practice summary it
 * includes. The base's views that no code reads are not in the layout and stay null.
 */
public class CoursePracticeFragmentBinding extends app.databinding2.CytaNoTabsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 15 matches the slot count given to mapBindings, because both tables index the same
    // bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(5,
        new String[] {"include_practice_mini_analysis_with_next_button"},
        new int[] {6},
        new int[] {R.layout.include_practice_mini_analysis_with_next_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.tabs_recycler, 2);
    sViewsWithIds.put(R.id.tabs_pager, 3);
    sViewsWithIds.put(R.id.practice_layout, 4);
    sViewsWithIds.put(R.id.empty_state, 7);
    sViewsWithIds.put(R.id.previous_button, 8);
    sViewsWithIds.put(R.id.previous_text, 9);
    sViewsWithIds.put(R.id.next_button, 10);
    sViewsWithIds.put(R.id.next_text, 11);
    sViewsWithIds.put(R.id.next_activity_button, 12);
    sViewsWithIds.put(R.id.next_activity_text, 13);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CoursePracticeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private CoursePracticeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base's parameter order, not slot order: slot 1, the content layout, is
    // the tenth argument, after the tabs RecyclerView and pager from slots 2 and 3.
    super(bindingComponent, root, 0
        , null
        , (com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView) bindings[2]
        , (com.dornerio.tbapp.customviews.CustomDurationViewPager) bindings[3]
        , null, null, null, null, null, null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , null, null, null, null, null, null, null, null, null, null, null
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (databinding.IncludePracticeMiniAnalysisWithNextButtonBinding) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]);
    // setContainedBinding records this binding as the container of the included binding held in
    // draroToLayout.
    setContainedBinding(this.draroToLayout);
    // summaryLayout's view tag is cleared here, just as the root's is on the next line.
    this.summaryLayout.setTag(null);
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
