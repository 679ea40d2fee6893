package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of layout layout_super_landing_courses that its callers use.
 * The layout's generated binding, LayoutSuperLandingCoursesBinding, fills each field once from the inflated views.
 */
public abstract class CoursesBinding extends ViewDataBinding {

    public final LinearLayout viewAllContainer;

    public final TextView viewAllText;

    public final RecyclerView coursesRecycler;

    public final ComposeView tagsRecycler;

    protected CoursesBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout viewAllContainer, TextView viewAllText, RecyclerView coursesRecycler, ComposeView tagsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.viewAllContainer = viewAllContainer;
        this.viewAllText = viewAllText;
        this.coursesRecycler = coursesRecycler;
        this.tagsRecycler = tagsRecycler;
    }
}
