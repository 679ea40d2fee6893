/*
 * Binds a leaderboard layout that extends SectionListBinding. The included no-leaderboard footer
 * is wired as a child binding. The tree is mapped into twelve slots, the slots are handed to the
 * parent's constructor, and only the root layout is kept privately. mDirtyFlags is dirtied by
 * invalidateAll or by a whole-object change notice from the footer. The scheduled executeBindings
 * clears the flags and runs the footer's pending bindings. This binding's own views get no
 * expression updates.
 */
package app.testseries.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ui.R;
import testseries.BR;
import binding.IncludeNoLeaderboardBinding;

public class LeaderboardBinding extends SectionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit 0: the included footer changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // There are twelve slots: 0 is the root, 1 is the container hosting the include, 3 is the
        // included binding, and 2 and 4 to 11 are the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The layout resource comes from the imported R, while the view ids below name the
        // test-series module's R in full.
        sIncludes.setIncludes(1, new String[]{"include_no_leaderboard_available"}, new int[]{3}, new int[]{R.layout.include_no_leaderboard_available});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.include9, 2);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.stage_rv, 4);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.testSeries_leaderboard_rv, 5);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.bottom_component_cl, 6);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.rank_tv, 7);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_image_iv, 8);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_name_tv, 9);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.user_marks_tv, 10);
        sViewsWithIds.put(com.dornerio.tbapp.base_test_series_module.R.id.marks_tv, 11);
    }

    public LeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change of the footer sets bit 0. Any other property id returns false,
     * and no rebind follows.
     */
    private boolean onFooterIncludeChanged(IncludeNoLeaderboardBinding FooterInclude, int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 2 replaces any pending footer bit. The footer is then invalidated too,
            // so that its views refresh on the next pass.
            this.mDirtyFlags = 2;
        }
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        // The footer include is observed field 0, and it is the only one, because the parent
        // receives a localFieldCount of 1.
        if (localFieldId != 0) {
            return false;
        }
        return onFooterIncludeChanged((IncludeNoLeaderboardBinding) object, propertyId);
    }

    @Override
    protected void executeBindings() {
        // Clearing happens before the footer runs. A notice that arrives during the pass therefore
        // dirties the binding again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.footerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer keeps its own flags, so a clean parent can still report pending work when the
        // footer has it.
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private LeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[6], (View) bindings[2], (TextView) bindings[11], (LinearLayout) bindings[1], (IncludeNoLeaderboardBinding) bindings[3], (TextView) bindings[7], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (ImageView) bindings[8], (TextView) bindings[10], (TextView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout and the info container were located through layout tags, which are
        // cleared after mapping. Registering the footer as contained before invalidateAll lets the
        // first pass reach it.
        this.rootLayout.setTag(null);
        this.infoLayout.setTag(null);
        setContainedBinding(this.footerInclude);
        setRootTag(root);
        invalidateAll();
    }
}
