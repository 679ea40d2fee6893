/*
 * Binds a quiz screen whose root DrawerLayout wraps a ConstraintLayout holding section tabs, a
 * question pager, warning panels, action buttons, a tooltip, a drawer fragment and four included
 * layouts. The public constructor has the library fill 33 slots, with the four includes inflated
 * into slots 4 to 7 inside slot 1, and the private constructor casts them for the base class and
 * registers each include as a contained binding. onFieldChange turns change reports for local
 * field ids 0 to 3 into dirty bits, while invalidateAll, executeBindings and hasPendingBindings
 * each act on this binding first and then on the four includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.ui.R;

import binding.EmptyStateBinding;
import binding.EmptyStateErrorBinding;
import binding.ShimmerBinding;
import testseries.BR;

public class TestQuizBinding
  extends TestQuizBaseBinding
{
  /**
   * Built below for 33 slots; it states that the view in slot 1 contains four included layouts,
   * given by layout name, target slot and layout resource.
   */
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps view ids to slots 2, 3 and 8 to 32; slots 0 and 1 (the two roots) and 4 to 7 (the
   * includes) are filled by mapBindings without an entry here.
   */
  private static final SparseIntArray viewsWithIds;
  // One bit per included binding; 0x10 is set by invalidateAll()
  private long dirtyFlags;
  private final ConstraintLayout rootLayout;
  
  static {
    (includes = new ViewDataBinding.IncludedLayouts(33)).setIncludes(1, new String[] { "toolbar_test_quiz", "empty_state_no_network", "empty_state_error", "item_test_attempt_shimmer_loading" }, new int[] { 4, 5, 6, 7 }, new int[] { R.layout.toolbar_test_quiz, R.layout.empty_state_no_network, R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_test_attempt_shimmer_loading });
    viewsWithIds = new SparseIntArray();
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.shadow, 2);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.calculator_view, 3);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.section_tabs, 8);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.test_vp, 9);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.reset_other_opt_sec_responses_warning_cl, 10);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_title_tv, 11);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_description, 12);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_confirmation_tv, 13);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.are_you_sure_reset_tv, 14);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.summary_tv, 15);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.sectional_summary_rv, 16);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.alert_reset_other_opt_sec_responses_warning_cl, 17);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_title_tv_2, 18);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_description_2, 19);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.deselecting_option_section_cl, 20);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_title_tv_3, 21);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.warning_description_3, 22);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.mark_next_mb, 23);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.clear, 24);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.save_next_mb, 25);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.back_mb, 26);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.reset_mb, 27);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.no_mb, 28);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.yes_mb, 29);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.language_info_tooltip_ll, 30);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.language_info_tooltip_tv, 31);
    TestQuizBinding.viewsWithIds.put(com.dornerio.tbapp.test.R.id.test_analysis_navigation_drawer_fragment, 32);
  }
  
  public TestQuizBinding(final DataBindingComponent bindingComponent, final View view) {
    // 33 is the highest slot, 32, plus one, so a new slot in the layout also requires a larger
    // count here.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, TestQuizBinding.includes, TestQuizBinding.viewsWithIds));
  }
  
  private TestQuizBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
    // The 4 is the local field count, matching field ids 0 to 3 in onFieldChange; the remaining
    // arguments follow the base constructor's order, not slot order, with slot 0 cast to
    // DrawerLayout as the outer root.
    super(bindingComponent, view, 4, (ConstraintLayout)array[17], (TextView)array[14], (MaterialButton)array[26], (View)array[3], (MaterialButton)array[24], (ConstraintLayout)array[20], (EmptyStateErrorBinding)array[6], (LinearLayout)array[30], (TextView)array[31], (MaterialButton)array[23], (DrawerLayout)array[0], (MaterialButton)array[28], (EmptyStateBinding)array[5], (ErrorStateBinding)array[7], (MaterialButton)array[27], (ScrollView)array[10], (MaterialButton)array[25], (TabLayout)array[8], (RecyclerView)array[16], (View)array[2], (TextView)array[15], (FragmentContainerView)array[32], (ViewPager2)array[9], (ShimmerBinding)array[4], (TextView)array[13], (TextView)array[12], (TextView)array[19], (TextView)array[22], (TextView)array[11], (TextView)array[18], (TextView)array[21], (MaterialButton)array[29]);
    // All bits stay set only until invalidateAll at the end of this constructor replaces them with
    // 0x10.
    this.dirtyFlags = -1;
    // setContainedBinding records this binding as the include's container; all four includes are
    // registered before invalidateAll reaches them.
    this.setContainedBinding(this.emptyStateError);
    // Slot 1 is the inner ConstraintLayout that holds the includes; the outer DrawerLayout from
    // slot 0 is reached through drawerLayout.
    this.rootLayout = (ConstraintLayout)array[1];
    // Both roots have their tags cleared once they have been mapped.
    this.rootLayout.setTag(null);
    this.drawerLayout.setTag(null);
    this.setContainedBinding(this.emptyStateNoNetwork);
    this.setContainedBinding(this.shimmerLoading);
    this.setContainedBinding(this.toolbar);
    this.setRootTag(view);
    this.invalidateAll();
  }
  
  /**
   * Each onChange helper sets one bit and returns true only when the reported property id equals
   * BR.variable; any other id leaves the flags alone and returns false.
   */
  private boolean onChangeEmptyState(final EmptyStateBinding emptyStateBinding, final int n) {
    if (n == BR.variable) {
      synchronized (this) {
        // Empty state uses bit 0x2; for example, a change here after invalidateAll (0x10) leaves
        // the flags at 0x12.
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeEmptyStateError(final EmptyStateErrorBinding emptyStateErrorBinding, final int n) {
    if (n == BR.variable) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeErrorState(final ErrorStateBinding errorStateBinding, final int n) {
    if (n == BR.variable) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeShimmer(final ShimmerBinding shimmerBinding, final int n) {
    if (n == BR.variable) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    // Assigning 0x10 rather than OR-ing it drops any include bits already set, since every include
    // is invalidated next anyway.
    synchronized (this) {
      this.dirtyFlags = 0x10L;
    }
    // Each include is invalidated so it rebinds as well; this binding's own rebind is requested
    // only after all four.
    this.toolbar.invalidateAll();
    this.emptyStateNoNetwork.invalidateAll();
    this.emptyStateError.invalidateAll();
    this.shimmerLoading.invalidateAll();
    this.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(final int n, final Object o, final int n2) {
    // Dispatches by local field id: 0 shimmer, 1 empty state, 2 empty state error, 3 error state,
    // and any other id returns false; o must be of the binding type for its id or the cast throws
    // ClassCastException.
    switch (n) {
      default: {
        return false;
      }
      case 3: {
        return this.onChangeErrorState((ErrorStateBinding)o, n2);
      }
      case 2: {
        return this.onChangeEmptyStateError((EmptyStateErrorBinding)o, n2);
      }
      case 1: {
        return this.onChangeEmptyState((EmptyStateBinding)o, n2);
      }
      case 0: {
        return this.onChangeShimmer((ShimmerBinding)o, n2);
      }
    }
  }
  
  @Override
  protected void executeBindings() {
    // Flags are cleared before the includes run, so a change reported while they execute sets a
    // new bit instead of being wiped afterwards.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // The includes execute in the same order invalidateAll uses: toolbar, no-network state, error
    // state, shimmer.
    ViewDataBinding.executeBindingsOn(this.toolbar);
    ViewDataBinding.executeBindingsOn(this.emptyStateNoNetwork);
    ViewDataBinding.executeBindingsOn(this.emptyStateError);
    ViewDataBinding.executeBindingsOn(this.shimmerLoading);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Own flags are read under the lock; the includes are checked afterwards outside it.
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // Checking stops at the first include with pending work; false results only when this binding
    // and all four includes are clean.
    if (this.toolbar.hasPendingBindings()) {
      return true;
    }
    if (this.emptyStateNoNetwork.hasPendingBindings()) {
      return true;
    }
    if (this.emptyStateError.hasPendingBindings()) {
      return true;
    }
    if (this.shimmerLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }
}
