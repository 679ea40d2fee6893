/*
 * Binds the reattempt screen layout, whose root is a DrawerLayout, and passes its views to
 * TestSolutionsLayoutBinding. mapBindings fills twenty slots from three sources: the root, two
 * tagged containers holding included layouts, and fourteen views found by id. The private
 * constructor feeds those slots into the superclass in its parameter order, clears the matched
 * tags and stores the binding on the root. Afterwards a single dirty flag is set by invalidateAll
 * and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import app.databinding.ItemEmptyStateForFilterBinding;
import binding.TestTabsBinding;
import binding.ToolbarBinding;
import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_questions_reattempt.xml: finds the views of the inflated layout and fills
 * the fields of TestSolutionsLayoutBinding (the reattempt screen has no duration row).
 */
public class FragmentQuestionsReattemptBinding extends TestSolutionsLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty slots: 0 the root, 1 and 4 containers found by tag, 2, 3 and 5 the includes, and 6 to
    // 19 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The two includes sit inside the view in slot 1, not the root, and fill slots 2 and 3.
    sIncludes.setIncludes(1, new String[] {"toolbar_test_question_reattempt", "include_reattempt_bottom_nav"},
        new int[] {2, 3}, new int[] {R.layout.toolbar_test_question_reattempt, R.layout.include_reattempt_bottom_nav});
    // A single include inside the container in slot 4, bound into slot 5.
    sIncludes.setIncludes(4, new String[] {"item_empty_state_for_filter"}, new int[] {5},
        new int[] {R.layout.item_empty_state_for_filter});
    // Slot numbers 6 to 19, each read back by a cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reattempt_tab_layout, 6);
    sViewsWithIds.put(R.id.reattempt_tabs_recycler, 7);
    sViewsWithIds.put(R.id.reattempt_filter_button, 8);
    sViewsWithIds.put(R.id.reattempt_filter_icon, 9);
    sViewsWithIds.put(R.id.reattempt_separator, 10);
    sViewsWithIds.put(R.id.reattempt_divider_layout, 11);
    sViewsWithIds.put(R.id.reattempt_container_frame, 12);
    sViewsWithIds.put(R.id.reattempt_content_layout, 13);
    sViewsWithIds.put(R.id.reattempt_pager, 14);
    sViewsWithIds.put(R.id.reattempt_calculator, 15);
    sViewsWithIds.put(R.id.reattempt_bottom_divider, 16);
    sViewsWithIds.put(R.id.reattempt_previous_icon, 17);
    sViewsWithIds.put(R.id.reattempt_title_text, 18);
    sViewsWithIds.put(R.id.reattempt_drawer_fragment, 19);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentQuestionsReattemptBinding(DataBindingComponent bindingComponent, View root) {
    // Twenty must equal the IncludedLayouts size and cover the highest slot, 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentQuestionsReattemptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The thirteenth view argument is null because no slot supplies it, so that superclass field
    // is always null for this layout and code using it must check. Slot 0 is cast to DrawerLayout
    // because the root is the drawer.
    super(bindingComponent, root, 0, (LinearLayout) bindings[11], (FrameLayout) bindings[12],
        (LinearLayout) bindings[6], (View) bindings[10], (FragmentContainerView) bindings[19],
        (LinearLayout) bindings[13], (ImageView) bindings[17], (TextView) bindings[18], (View) bindings[16],
        (LinearLayout) bindings[1], (TestTabsBinding) bindings[3], (TestQuestionsTabsRecyclerView) bindings[7],
        null, (TestCustomDurationViewPager) bindings[14], (DrawerLayout) bindings[0],
        (ToolbarBinding) bindings[2], (View) bindings[8], (ImageView) bindings[9], (View) bindings[4],
        (ItemEmptyStateForFilterBinding) bindings[5], (View) bindings[15]);
    // Clears the tags mapBindings matched, on the root and on the two tagged containers below.
    root.setTag(null);
    // mainLayout and emptyFilterContainer are set by the superclass from the arguments above, so
    // they are non-null here.
    mainLayout.setTag(null);
    emptyFilterContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The includes are not registered as contained, so only this binding is rescheduled.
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
      // No expressions to apply; the rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
