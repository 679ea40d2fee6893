/*
 * Gives final access to a RecyclerView and to three included state bindings (error, empty and
 * loading), which a subclass sets once. The three StateLayoutViews fields are public and not
 * final; they stay null until another class assigns them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.EmptyStateBinding;
import binding.EmptyStateErrorBinding;
import binding.LoadingContainerBinding;

public abstract class ListWithRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final EmptyStateErrorBinding emptyStateErrorInclude;

    @NonNull
    public final EmptyStateBinding emptyStateInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingContainerBinding loadingContainerInclude;

    // The video select page's state layouts (fragment_video_select_from_study_tab); its binding
    // sets them.
    public StateLayoutViews loadingLayout;
    public StateLayoutViews networkErrorLayout;
    public StateLayoutViews serverErrorLayout;

    /**
     * Only the four final fields are set here. The StateLayoutViews fields keep their default of
     * null.
     */
    protected ListWithRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      EmptyStateErrorBinding emptyStateErrorInclude, EmptyStateBinding emptyStateInclude,
                                      LoadingContainerBinding loadingContainerInclude, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateErrorInclude = emptyStateErrorInclude;
        this.emptyStateInclude = emptyStateInclude;
        this.loadingContainerInclude = loadingContainerInclude;
        this.recyclerView = recyclerView;
    }
}
