/*
 * Abstract data-binding base for one stage summary row. The constructor takes the root view, the
 * observable-field count and eight views, and stores each view in a public final field. Callers
 * then read the views directly once a subclass has built the binding.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_test_series_stage_summary that its callers use.
 * The layout's generated binding, ItemTestSeriesStageSummaryBindingImpl, fills each field once from the inflated views.
 */
public abstract class StageSummaryBinding extends ViewDataBinding {

    public final LinearLayout stageLayout;

    public final TextView stageNameTv;

    public final TextView rankTv;

    public final TextView totalStudentsTv;

    public final TextView averageScoreTv;

    public final TextView maxScoreTv;

    public final View stageBadge;

    public final TextView checkAnalysisCtaTv;

    /**
     * The views arrive by position. Six of them are TextViews, so passing two of them in swapped
     * order still compiles but binds the wrong view to a field.
     */
    protected StageSummaryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout stageLayout, TextView stageNameTv, TextView rankTv, TextView totalStudentsTv, TextView averageScoreTv, TextView maxScoreTv, View stageBadge, TextView checkAnalysisCtaTv) {
        // ViewDataBinding must receive the component, root and observable-field count before the
        // view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.stageLayout = stageLayout;
        this.stageNameTv = stageNameTv;
        this.rankTv = rankTv;
        this.totalStudentsTv = totalStudentsTv;
        this.averageScoreTv = averageScoreTv;
        this.maxScoreTv = maxScoreTv;
        this.stageBadge = stageBadge;
        this.checkAnalysisCtaTv = checkAnalysisCtaTv;
    }
}
