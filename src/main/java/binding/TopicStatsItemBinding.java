/*
 * Binds the topic statistics card layout into the TopicStatsBaseBinding fields. The public
 * constructor has mapBindings fill thirteen slots: twelve by id, plus the root CardView in slot 0.
 * The private constructor casts each slot to the type its field expects and passes the views in
 * the base constructor's order. It then clears the root's tag, tags the root with this binding and
 * marks the binding dirty. Because nothing is bound, executeBindings only resets the dirty flag
 * and onFieldChange reports no change.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TopicStatsItemBinding extends TopicStatsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.topic_cv, 1);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.title, 2);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.last_module_name, 3);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.progressPb, 4);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.ic_practice_number, 5);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.ic_practice_number_iv, 6);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.subtitleTv, 7);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.body_view, 8);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.accuracy_tv, 9);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.accuracy_score_tv, 10);
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.speed_tv, 11);
        // Ids fill slots 1 to 12 and the root fills slot 0, hence the length of 13. Adding a view
        // means a new slot 13, a length of 14 and a new constructor argument.
        sViewsWithIds.put(com.dornerio.tbapp.ui.R.id.speed_score_tv, 12);
    }
    private long dirtyFlags = -1L;
    public TopicStatsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private TopicStatsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot-to-field mapping: 10 accuracyScoreText, 9 accuracyText, 8 bodyLayout, 5
        // practiceCard, 6 practiceIcon, 3 lastModuleText, 4 progressBar, 0 rootCard, 12
        // speedScoreText, 11 speedText, 7 subtitleText, 2 titleText, 1 topicCard.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // rootCard is slot 0, the root view itself. Its tag is cleared so that setRootTag can tag
        // the root with this binding.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every field id because the constructor registers zero local observable
     * fields, so no change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
