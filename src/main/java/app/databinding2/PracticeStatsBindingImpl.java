/*
 * Turns the four integer counts of a stats object into strings and writes them to four TextViews,
 * alongside other views that are only found and stored. setStats stores the value, raises bit 0x1
 * and schedules a rebind. executeBindings() takes and clears the flags, reads the counts, converts
 * each with String.valueOf and writes it through adapters.BindingAdapters.setText. A null stats
 * value shows zero in every field.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.valtara.BindingIds;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats;

/**
 * Shows four question counts from a CytaNoQuestionsStats. Bit 0x1 marks a new stats value
 * and bit 0x2 a full rebind from invalidateAll().
 */
public class PracticeStatsBindingImpl extends CytaNoAnalysisItemQuestionStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 16 come from ids. Slots 1 to 5 are not listed, so they are filled from
        // binding tags on those views rather than from ids.
        sViewsWithIds.put(R.id.include5, 6);
        sViewsWithIds.put(R.id.include6, 7);
        sViewsWithIds.put(R.id.include7, 8);
        sViewsWithIds.put(R.id.vertical_divider, 9);
        sViewsWithIds.put(R.id.correct_tv, 10);
        sViewsWithIds.put(R.id.partial_correct_tv, 11);
        sViewsWithIds.put(R.id.incorrect_tv, 12);
        sViewsWithIds.put(R.id.skipped_tv, 13);
        sViewsWithIds.put(R.id.mamcq_label, 14);
        sViewsWithIds.put(R.id.mamcq_count, 15);
        sViewsWithIds.put(R.id.mamcq_divider, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PracticeStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor reads bindings[0] through bindings[16], so the length passed
        // here is 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PracticeStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, which differs from slot order.
        // Reordering them would give views to the wrong fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[16]
            );
        // Clears the tags on these views once mapBindings no longer needs them.
        this.correctTv.setTag(null);
        this.wrongTv.setTag(null);
        // rootLayout is this class's own field, filled from slot 0. It is a separate view from the
        // ConstraintLayout in slot 1 that goes to the base class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.partialCorrectTv.setTag(null);
        this.skippedTv.setTag(null);
        this.verticalDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. executeBindings() tests mask 0x3, so this bit alone
                // makes the next pass rewrite all four texts even if setStats was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStats(@Nullable CytaNoQuestionsStats Stats) {
        // The field is written before the flag is raised under the lock, so a pass in executeBindings() that
        // sees bit 0x1 also reads the new value.
        this.stats = Stats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers listening for the stats property are told before the rebind is scheduled.
        notifyPropertyChanged(BindingIds.stats);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Counts start at 0 and strings at null. The strings are always filled whenever the mask
        // matches, because String.valueOf runs outside the null check.
        java.lang.String stringValueOfStatsPartialCorrectQuestionCount = null;
        int statsPartialCorrectQuestionCount = 0;
        com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats stats = this.stats;
        java.lang.String stringValueOfStatsCorrectQuestionCount = null;
        int statsSkippedQuestionCount = 0;
        java.lang.String stringValueOfStatsSkippedQuestionCount = null;
        java.lang.String stringValueOfStatsWrongQuestionCount = null;
        int statsWrongQuestionCount = 0;
        int statsCorrectQuestionCount = 0;

        // Mask 0x3 covers both the stats bit and the invalidateAll() bit, so either one recomputes all four
        // strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With stats null, the four ints keep their 0 defaults, so every view shows "0"
                // rather than being blank.
                if (stats != null) {
                    // read stats.partialCorrectQuestionCount
                    statsPartialCorrectQuestionCount = stats.getPartialCorrectQuestionCount();
                    // read stats.skippedQuestionCount
                    statsSkippedQuestionCount = stats.getSkippedQuestionCount();
                    // read stats.wrongQuestionCount
                    statsWrongQuestionCount = stats.getWrongQuestionCount();
                    // read stats.correctQuestionCount
                    statsCorrectQuestionCount = stats.getCorrectQuestionCount();
                }


                // read String.valueOf(stats.partialCorrectQuestionCount)
                stringValueOfStatsPartialCorrectQuestionCount = String.valueOf(statsPartialCorrectQuestionCount);
                // read String.valueOf(stats.skippedQuestionCount)
                stringValueOfStatsSkippedQuestionCount = String.valueOf(statsSkippedQuestionCount);
                // read String.valueOf(stats.wrongQuestionCount)
                stringValueOfStatsWrongQuestionCount = String.valueOf(statsWrongQuestionCount);
                // read String.valueOf(stats.correctQuestionCount)
                stringValueOfStatsCorrectQuestionCount = String.valueOf(statsCorrectQuestionCount);
        }
        // Same mask as above, so the four texts are set exactly when they were just computed. With
        // neither bit set, the views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: stats with 8 correct, 3 wrong, 1 partially correct and 2 skipped writes
            // "8", "3", "1" and "2" to these four views in that order.
            adapters.BindingAdapters.setText(this.correctTv, stringValueOfStatsCorrectQuestionCount);
            adapters.BindingAdapters.setText(this.wrongTv, stringValueOfStatsWrongQuestionCount);
            adapters.BindingAdapters.setText(this.partialCorrectTv, stringValueOfStatsPartialCorrectQuestionCount);
            adapters.BindingAdapters.setText(this.skippedTv, stringValueOfStatsSkippedQuestionCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
