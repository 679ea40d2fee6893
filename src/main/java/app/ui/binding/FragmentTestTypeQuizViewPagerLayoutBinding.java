/*
 * Binds the quiz view-pager layout and exposes its views as public final fields set once in the
 * constructor. mapBindings fills twelve slots: the root in 0, the toolbar and loading-container
 * includes in 1 and 2, and nine views with ids in 3 to 11. The two included data bindings are
 * registered as contained and are invalidated, checked and executed along with this one. The
 * no-network and error views are instead wrapped by their own bind methods and are not tracked.
 * mDirtyFlags holds this binding's own pending state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import binding.LoadingContainerBinding;
import binding.ToolbarMutipleTextviewsBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The generated binding of layout/fragment_test_type_quiz_view_pager_layout.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class FragmentTestTypeQuizViewPagerLayoutBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The twelve slots cover the root plus eleven found items, and both includes are children of
    // the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"toolbar_mutiple_textviews", "progress_bar"}, new int[] {1, 2}, new int[] {R.layout.toolbar_mutiple_textviews, R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 11 follow the include slots without gaps, so each index from 1 to 11 is filled
    // once.
    sViewsWithIds.put(R.id.quiz_tab_layout, 3);
    sViewsWithIds.put(R.id.quiz_vp, 4);
    sViewsWithIds.put(R.id.previous_tv, 5);
    sViewsWithIds.put(R.id.next_tv, 6);
    sViewsWithIds.put(R.id.calculator_view, 7);
    sViewsWithIds.put(R.id.no_network_state, 8);
    sViewsWithIds.put(R.id.error_state, 9);
    sViewsWithIds.put(R.id.language_info_tooltip_ll, 10);
    sViewsWithIds.put(R.id.language_info_text, 11);
  }

  public final ToolbarMutipleTextviewsBinding toolbar;
  public final LoadingContainerBinding loadingContainer;
  public final TabLayout quizTabLayout;
  public final ViewPager2 quizVp;
  public final TextView previousTv;
  public final TextView nextTv;
  /**
   * This field is typed as a plain View, whatever widget the layout actually uses.
   */
  public final View calculatorView;
  public final QuizNoNetworkStateBinding noNetworkState;
  public final QuizErrorStateBinding errorState;
  public final android.widget.LinearLayout languageInfoTooltipLl;
  public final TextView languageInfoText;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestTypeQuizViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentTestTypeQuizViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (ToolbarMutipleTextviewsBinding) bindings[1];
    this.loadingContainer = (LoadingContainerBinding) bindings[2];
    this.quizTabLayout = (TabLayout) bindings[3];
    this.quizVp = (ViewPager2) bindings[4];
    this.previousTv = (TextView) bindings[5];
    this.nextTv = (TextView) bindings[6];
    this.calculatorView = (View) bindings[7];
    // The views in slots 8 and 9 are wrapped into their own binding objects, which this class does
    // not invalidate or execute afterwards.
    this.noNetworkState = QuizNoNetworkStateBinding.bind((View) bindings[8]);
    this.errorState = QuizErrorStateBinding.bind((View) bindings[9]);
    this.languageInfoTooltipLl = (android.widget.LinearLayout) bindings[10];
    this.languageInfoText = (TextView) bindings[11];
    root.setTag(null);
    // These calls come after the fields are set, because they read them.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.loadingContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included bindings are invalidated too, so their views refresh in the same rebind.
    toolbar.invalidateAll();
    loadingContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding or either included binding has any, and the loading
    // container is only asked when the toolbar reports none.
    return toolbar.hasPendingBindings() || loadingContainer.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared under the lock before running the children, so an invalidation that
      // arrives meanwhile is kept.
      mDirtyFlags = 0;
    }
    // The included bindings run inside this pass, toolbar first.
    executeBindingsOn(toolbar);
    executeBindingsOn(loadingContainer);
  }
}
