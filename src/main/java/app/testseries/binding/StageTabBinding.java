package app.testseries.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_stage_tab that its callers use.
 * The layout's generated binding, ItemStageTabBindingImpl, fills each field once from the inflated views.
 */
public abstract class StageTabBinding extends ViewDataBinding {

    public final TextView stageTabTv;

    public final LinearLayout stageTabContainer;

    protected StageTabBinding(Object bindingComponent, View root, int localFieldCount, TextView stageTabTv, LinearLayout stageTabContainer) {
        super(bindingComponent, root, localFieldCount);
        this.stageTabTv = stageTabTv;
        this.stageTabContainer = stageTabContainer;
    }
}
