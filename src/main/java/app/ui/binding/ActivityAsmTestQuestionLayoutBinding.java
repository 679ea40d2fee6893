/*
 * Maps the inflated question-screen layout to typed fields. mapBindings walks the view tree once
 * and fills a 12-slot array: each view whose id is listed in sViewsWithIds goes to that slot, and
 * the bindings of the two included state layouts go to slots 9 and 10. The private constructor
 * then casts each slot into its field. The two included bindings are attached as children and
 * invalidated together with this one. No variables are bound, so a rebind only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/activity_asm_test_question_layout.xml: finds the views of the inflated layout.
 */
public class ActivityAsmTestQuestionLayoutBinding extends ViewDataBinding {

  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public final android.widget.TextView titleText;
  public final android.widget.TextView timerText;
  public final android.widget.ImageView drawerButton;
  public final com.google.android.material.button.MaterialButton nextButton;
  public final com.google.android.material.button.MaterialButton submitButton;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  public final android.widget.FrameLayout navContainer;
  public final binding.EmptyStateErrorBinding errorState;
  public final app.ui.binding.ErrorStateBinding loadingState;

  /**
   * Tells mapBindings which tagged view holds included layouts and which slots their bindings get;
   * without it, slots 9 and 10 would stay empty and the state fields would be null.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The state views sit in the page column (tagged binding_11), not under the root.
    sIncludes.setIncludes(11,
        new String[] {"empty_state_error", "item_test_attempt_shimmer_loading"},
        new int[] {9, 10},
        new int[] {R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading});
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot the view gets in the array. The casts in the private constructor read
    // the same numbers, so changing only one side puts the wrong view in a field or throws a
    // ClassCastException.
    sViewsWithIds.put(R.id.drawer_layout, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.timer_text, 3);
    sViewsWithIds.put(R.id.drawer_button, 4);
    sViewsWithIds.put(R.id.next_button, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
    sViewsWithIds.put(R.id.nav_container, 8);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit this
   * layout uses, and nothing else marks it dirty.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAsmTestQuestionLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is the array size, one past slot 11, the highest slot sIncludes names; no field reads
    // slots 0 or 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityAsmTestQuestionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) bindings[1];
    this.titleText = (android.widget.TextView) bindings[2];
    this.timerText = (android.widget.TextView) bindings[3];
    this.drawerButton = (android.widget.ImageView) bindings[4];
    this.nextButton = (com.google.android.material.button.MaterialButton) bindings[5];
    this.submitButton = (com.google.android.material.button.MaterialButton) bindings[6];
    this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[7];
    this.navContainer = (android.widget.FrameLayout) bindings[8];
    this.errorState = (binding.EmptyStateErrorBinding) bindings[9];
    this.loadingState = (app.ui.binding.ErrorStateBinding) bindings[10];
    // Making them contained bindings routes their rebind requests through this binding instead of
    // scheduling them separately.
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the root
    // so it can be looked up from the view.
    root.setTag(null);
    setRootTag(root);
    // Must come after the fields are assigned, because invalidateAll calls into errorState and
    // loadingState.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the flags, since invalidateAll may run on any thread while executeBindings
    // clears them in the scheduled pass.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    errorState.invalidateAll();
    loadingState.invalidateAll();
    // Schedules executeBindings for a later frame rather than running it now, so
    // hasPendingBindings stays true until then.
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
    // Nothing observable is bound (local field count 0), so no field change ever asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
