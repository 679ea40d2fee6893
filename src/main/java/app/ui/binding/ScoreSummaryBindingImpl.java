/*
 * Binds a ConstraintLayout root holding 48 id'd views, such as cards, their heading layouts, texts
 * and icons, and passes all of them, cast, to CardListBinding. The public constructor asks
 * mapBindings for a 49-slot array, with slot 0 for the root and slots 1 to 48 for the ids in the
 * static block. The private constructor casts each slot to the type the superclass expects.
 * Nothing is observed, so dirty tracking is one bit: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class ScoreSummaryBindingImpl extends CardListBinding  {

    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id is pinned to a fixed slot. These numbers must stay in step with the bindings[]
        // indexes in the private constructor and with the slot count given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.cutoff_cv, 2);
        sViewsWithIds.put(R.id.cutoff_cl, 3);
        sViewsWithIds.put(R.id.category_name_tv, 4);
        sViewsWithIds.put(R.id.drop_down_iv, 5);
        sViewsWithIds.put(R.id.cutoff_tv, 6);
        sViewsWithIds.put(R.id.rank_cv, 7);
        sViewsWithIds.put(R.id.rank_heading_cl, 8);
        sViewsWithIds.put(R.id.rank_heading_tv, 9);
        sViewsWithIds.put(R.id.rank_secured_tv, 10);
        sViewsWithIds.put(R.id.total_rank_tv, 11);
        sViewsWithIds.put(R.id.tscore_cv, 12);
        sViewsWithIds.put(R.id.tscore_heading_cl, 13);
        sViewsWithIds.put(R.id.tscore_heading_iv, 14);
        sViewsWithIds.put(R.id.tscore_heading_tv, 15);
        sViewsWithIds.put(R.id.tscore_secured_tv, 16);
        sViewsWithIds.put(R.id.score_cv, 17);
        sViewsWithIds.put(R.id.score_heading_cl, 18);
        sViewsWithIds.put(R.id.score_heading_tv, 19);
        sViewsWithIds.put(R.id.cutoff_cleared_cl, 20);
        sViewsWithIds.put(R.id.score_secured_tv, 21);
        sViewsWithIds.put(R.id.total_score_tv, 22);
        sViewsWithIds.put(R.id.secured_avg_score_tv, 23);
        sViewsWithIds.put(R.id.best_score_tv, 24);
        sViewsWithIds.put(R.id.secured_best_score_tv, 25);
        sViewsWithIds.put(R.id.other_cvv, 26);
        sViewsWithIds.put(R.id.percentile_heading_cl, 27);
        sViewsWithIds.put(R.id.percentile_heading_tv, 28);
        sViewsWithIds.put(R.id.percentile_secured_tv, 29);
        sViewsWithIds.put(R.id.accuracy_heading_cl, 30);
        sViewsWithIds.put(R.id.accuracy_heading_tv, 31);
        sViewsWithIds.put(R.id.accuracy_secured_tv, 32);
        sViewsWithIds.put(R.id.attempted_heading_cl, 33);
        sViewsWithIds.put(R.id.attempted_heading_tv, 34);
        sViewsWithIds.put(R.id.attempted_secured_tv, 35);
        sViewsWithIds.put(R.id.total_ques_tv, 36);
        sViewsWithIds.put(R.id.correct_count_cv, 37);
        sViewsWithIds.put(R.id.correct_question_iv, 38);
        sViewsWithIds.put(R.id.correct_question_count_tv, 39);
        sViewsWithIds.put(R.id.correct_question_count_scored_tv, 40);
        sViewsWithIds.put(R.id.incorrect_count_cv, 41);
        sViewsWithIds.put(R.id.incorrect_question_iv, 42);
        sViewsWithIds.put(R.id.incorrect_question_count_tv, 43);
        sViewsWithIds.put(R.id.incorrect_question_count_scored_tv, 44);
        sViewsWithIds.put(R.id.unattempted_question_count_cv, 45);
        sViewsWithIds.put(R.id.unattempted_question_iv, 46);
        sViewsWithIds.put(R.id.unattempted_question_count_tv, 47);
        sViewsWithIds.put(R.id.unattempted_question_count_secured_tv, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ScoreSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 covers slot 0 for the root plus slots 1 to 48; a new id needs a new slot number and a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which is why onFieldChange has no cases. Casts follow
        // CardListBinding's parameter order, not slot order. It starts with the group at slots 30
        // to 32. Later the card at slot 37 comes before its texts at slots 40 and 39 and its icon
        // at slot 38.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            );
        // Slot 0 is the root, kept here rather than passed up. Its tag is cleared, then setRootTag
        // links the root to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with the binding dirty, so the first executeBindings pass is due.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long write is not guaranteed atomic in Java, so every read and write of mDirtyFlags
        // here goes through this object's lock.
        synchronized(this) {
            // 0x1 is flag 0, mapped to null in the table below. It names no variable and only
            // marks that a full rebind is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while some bit is set; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing is all the rebind does, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
