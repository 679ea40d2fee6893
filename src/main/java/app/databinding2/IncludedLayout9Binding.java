package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout the course detail page includes (CourseDetailBinding.includedLayout9); its
 * callers read none of its views.
 */
public abstract class IncludedLayout9Binding extends ViewDataBinding {
    protected IncludedLayout9Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
