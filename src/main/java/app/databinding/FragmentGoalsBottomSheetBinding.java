package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout fragment_goals_bottom_sheet that its callers use.
 * The layout's generated binding, FragmentGoalsBottomSheetBinding2, fills each field once from the inflated views.
 */
public abstract class FragmentGoalsBottomSheetBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public final ImageView closeButton;

    public final TextView clearGoalButton;

    protected FragmentGoalsBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ProgressBar progressBar, ImageView closeButton, TextView clearGoalButton) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
        this.clearGoalButton = clearGoalButton;
    }
}
