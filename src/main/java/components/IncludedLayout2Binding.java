package components;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout the course detail page includes (CourseDetailBinding.includedLayout2); its
 * callers read none of its views.
 */
public abstract class IncludedLayout2Binding extends ViewDataBinding {
    protected IncludedLayout2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
