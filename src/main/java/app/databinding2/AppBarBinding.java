/*
 * Holds typed references to the views of an app-bar screen layout, so callers reach them as fields
 * instead of looking them up. A concrete subclass locates the views and passes them up through the
 * protected constructor, which forwards the component, root and local field count to
 * ViewDataBinding and stores each view in a final field. Five of the fields are nested bindings
 * for the toolbar, app bar, footer, web card and empty-state includes, and their own views are
 * reached through those bindings. No reference changes after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import binding.EmptyStateBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarIncludeBinding toolbarInclude;

    @NonNull
    public final AppBarIncludeBinding appBarInclude;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FooterIncludeBinding footerInclude;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View divider;

    @NonNull
    public final CardWebBinding cardWebInclude;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final EmptyStateBinding emptyStateInclude;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field declaration order, so a subclass must follow this
     * list. Passing a view of a compatible type in the wrong slot, for example any View as
     * divider, still compiles but binds the wrong field.
     */
    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppBarLayout appBar, ImageView imageView, MaterialButton actionButton, CollapsingToolbarLayout collapsingToolbar,
                            ConstraintLayout rootLayout, ToolbarIncludeBinding toolbarInclude, AppBarIncludeBinding appBarInclude,
                            CoordinatorLayout coordinatorLayout, View divider, CardWebBinding cardWebInclude,
                            EmptyStateBinding emptyStateInclude, TabLayout tabLayout, FooterIncludeBinding footerInclude) {
        // ViewDataBinding keeps the component and root and sizes its change-listener slots from
        // _localFieldCount; Java requires this call before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        this.appBarInclude = appBarInclude;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.cardWebInclude = cardWebInclude;
        this.emptyStateInclude = emptyStateInclude;
        this.tabLayout = tabLayout;
        this.footerInclude = footerInclude;
    }
}
