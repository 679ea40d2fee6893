package databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout layout_super_landing_study that its callers use.
 * The layout's generated binding, LayoutSyriLinStudyBinding, fills each field once from the inflated views.
 */
public abstract class LayoutSuperLandingStudyBinding extends ViewDataBinding {

    public final ComposeView composeView;

    protected LayoutSuperLandingStudyBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
