/*
 * Binds the test series landing screen: a coordinator root with an app bar, tabs, a view pager, a
 * compose view, unlock controls and four included layouts. The constructor maps sixteen view
 * slots, passes them to the base binding and registers the four includes as child bindings. It
 * then schedules a first rebind. Each include owns a dirty bit that onFieldChange sets when that
 * include reports a change, and a separate bit marks a full invalidate. Invalidation, pending
 * checks and rebinds all pass through the children in a fixed order.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.dornerio.tbapp.R;

import app.valtara.BindingIds;
import app.testseries.binding.AboutTestSeriesBaseBinding;
import app.testseries.binding.TestSeriesBinding;

public class TestSeriesLandingBinding extends TestSeriesLandingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the pass-buy and enrollment layouts in slots 6 and 7. Slot 1
        // includes the app-bar state in slot 4, and slot 2 includes the summary view in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0,
                new String[]{"include_pass_buy_layout", "include_enrollment_layout"},
                new int[]{6, 7},
                new int[]{R.layout.include_pass_buy_layout, R.layout.include_enrollment_layout});
        sIncludes.setIncludes(
                1,
                new String[]{"test_series_appbar_state0"},
                new int[]{4},
                new int[]{com.dornerio.tbapp.base_test_series_module.R.layout.test_series_appbar_state0});
        sIncludes.setIncludes(
                2,
                new String[]{"test_series_summary_view"},
                new int[]{5},
                new int[]{com.dornerio.tbapp.base_test_series_module.R.layout.test_series_summary_view});
        // The ids fill slot 3 and slots 8 to 15, so together with slots 0 to 7 the array has the
        // 16 entries mapBindings is given.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tests_not_prepared_include, 3);
        sViewsWithIds.put(R.id.test_series_landing_scrollview, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.appbar_ll, 10);
        sViewsWithIds.put(R.id.composeView, 11);
        sViewsWithIds.put(R.id.test_series_tl, 12);
        sViewsWithIds.put(R.id.test_series_vp, 13);
        sViewsWithIds.put(R.id.unlockAllTestSeries, 14);
        sViewsWithIds.put(R.id.unLockTestSeriesButton, 15);
    }

    /**
     * The bits used are 0x1 for enrollment, 0x2 for the summary, 0x4 for the app-bar state, 0x8
     * for pass-buy and 0x10 for a full invalidate. The starting value of -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public TestSeriesLandingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private TestSeriesLandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 reserves one change-listener slot per include, matching localFieldId 0 to
        // 3 in onFieldChange. Each cast must match the view type found in its slot.
        super(bindingComponent, root, 4,
                (LinearLayout) bindings[10], (ComposeView) bindings[11],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[2],
                (ContentIncludeBinding) bindings[6], (IncludeEnrollmentLayoutBinding) bindings[7],
                (TestSeriesBinding) bindings[4],
                (AppBarLayout) bindings[8],
                (AboutTestSeriesBaseBinding) bindings[5],
                (TabLayout) bindings[12],
                (ViewPager2) bindings[13], (View) bindings[3],
                (Toolbar) bindings[9],
                (MaterialButton) bindings[15],
                (MaterialCardView) bindings[14],
                (ConstraintLayout) bindings[1]);
        this.coordinatorLayout.setTag(null);
        this.appbarLl.setTag(null);
        // All four includes become children, so their rebind requests route through this binding.
        this.setContainedBinding(includePassBuyLayout);
        this.setContainedBinding(includeEnrollmentLayout);
        this.setContainedBinding(includeAppbarState);
        this.setContainedBinding(includeSummaryView);
        this.appbarStateLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16L is bit 0x10, which is kept apart from the four include bits. The children are
            // invalidated before requestRebind so that the scheduled pass finds them dirty too.
            mDirtyFlags = 16L;
        }
        includeAppbarState.invalidateAll();
        includeSummaryView.invalidateAll();
        includePassBuyLayout.invalidateAll();
        includeEnrollmentLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first dirty child, in the order app-bar state, summary, pass-buy,
        // enrollment.
        if (includeAppbarState.hasPendingBindings()) {
            return true;
        }
        if (includeSummaryView.hasPendingBindings()) {
            return true;
        }
        if (includePassBuyLayout.hasPendingBindings()) {
            return true;
        }
        if (includeEnrollmentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int dataBindingComponentUpdate) {
        // The field id selects the include: 0 is enrollment, 1 summary, 2 app-bar state and 3
        // pass-buy. Any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeEnrollmentLayout((IncludeEnrollmentLayoutBinding) object, dataBindingComponentUpdate);
            case 1:
                return onChangeIncludeSummaryView((AboutTestSeriesBaseBinding) object, dataBindingComponentUpdate);
            case 2:
                return onChangeIncludeAppbarState((TestSeriesBinding) object, dataBindingComponentUpdate);
            case 3:
                return onChangeIncludePassBuyLayout((ContentIncludeBinding) object, dataBindingComponentUpdate);
        }
        return false;
    }

    private boolean onChangeIncludePassBuyLayout(ContentIncludeBinding IncludePassBuyLayout,
                                                 int dataBindingComponentUpdate) {
        switch (dataBindingComponentUpdate) {
            // For example, a pass-buy change arriving with BindingIds.variable ORs 0x8 into the
            // flags and returns true. Any other update id returns false and sets nothing.
            case BindingIds.variable: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeEnrollmentLayout(IncludeEnrollmentLayoutBinding includeEnrollmentLayout,
                                                    int dataBindingComponentUpdate) {
        switch (dataBindingComponentUpdate) {
            case BindingIds.variable: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeAppbarState(TestSeriesBinding IncludeAppbarState, int dataBindingComponentUpdate) {
        switch (dataBindingComponentUpdate) {
            case BindingIds.variable: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeSummaryView(AboutTestSeriesBaseBinding IncludeSummaryView,
                                               int dataBindingComponentUpdate) {
        switch (dataBindingComponentUpdate) {
            case BindingIds.variable: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The flags are cleared first, then each child runs its own pending bindings; this binding
        // has no expressions of its own.
        executeBindingsOn(includeAppbarState);
        executeBindingsOn(includeSummaryView);
        executeBindingsOn(includePassBuyLayout);
        executeBindingsOn(includeEnrollmentLayout);
    }
}
