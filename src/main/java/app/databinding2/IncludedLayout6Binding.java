package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout the course detail page includes (CourseDetailBinding.includedLayout6); its
 * callers read none of its views.
 */
public abstract class IncludedLayout6Binding extends ViewDataBinding {
    protected IncludedLayout6Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
