package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout the course detail page includes (CourseDetailBinding.includedLayout12); its
 * callers read none of its views.
 */
public abstract class IncludedLayout12Binding extends ViewDataBinding {
    protected IncludedLayout12Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
