/*
 * Abstract binding base for a dialog's content: twelve views exposed as public final fields, each
 * assigned once in the constructor. A subclass passes the inflated views in declaration order
 * after the root and observable-field count. Callers then use the fields directly, for example the
 * two RecyclerViews for their adapters and the three numbered images by name.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout test_series_full_test_pitch_dialog_fragment that its callers use.
 * The layout's generated binding, TestSeriesLanviTecDialogFragmentBindingImpl, fills each field once from the inflated views.
 */
public abstract class TestSeriesLanviTecBinding extends ViewDataBinding {

    public final LinearLayout attemptProgressGroup;

    public final TextView tvStageName;

    public final TextView tvRemainingTests;

    /**
     * The three full-test images are separate fields rather than an array, so code that handles
     * them must name each one.
     */
    public final ImageView ivFullTest1;

    public final ImageView ivFullTest2;

    public final ImageView ivFullTest3;

    public final ImageView closeButton;

    public final TextView zeroAttemptsHeader;

    public final LinearLayout zeroAttemptsContent;

    public final RecyclerView rvSuggestedTests;

    public final RecyclerView rvStages;

    public final TextView tvPitchTitle;

    /**
     * The argument types repeat: four TextViews, four ImageViews, two LinearLayouts and two
     * RecyclerViews. A swap within one type still compiles but silently binds the wrong view, so
     * the order here must match the subclass call exactly.
     */
    protected TestSeriesLanviTecBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout attemptProgressGroup, TextView tvStageName, TextView tvRemainingTests, ImageView ivFullTest1, ImageView ivFullTest2, ImageView ivFullTest3, ImageView closeButton, TextView zeroAttemptsHeader, LinearLayout zeroAttemptsContent, RecyclerView rvSuggestedTests, RecyclerView rvStages, TextView tvPitchTitle) {
        super(bindingComponent, root, localFieldCount);
        this.attemptProgressGroup = attemptProgressGroup;
        this.tvStageName = tvStageName;
        this.tvRemainingTests = tvRemainingTests;
        this.ivFullTest1 = ivFullTest1;
        this.ivFullTest2 = ivFullTest2;
        this.ivFullTest3 = ivFullTest3;
        this.closeButton = closeButton;
        this.zeroAttemptsHeader = zeroAttemptsHeader;
        this.zeroAttemptsContent = zeroAttemptsContent;
        this.rvSuggestedTests = rvSuggestedTests;
        this.rvStages = rvStages;
        this.tvPitchTitle = tvPitchTitle;
    }
}
