// Stand-in for androidx.databinding.DataBinderMapper of the data binding runtime (not served):
// the base of the program's DataBinderMapperImpl classes, which turn an inflated layout into its
// generated binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding of the layout whose root is view, or null when layoutId is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding of a merge layout whose roots are views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** The layout id that a root tag such as "layout/name_0" stands for, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null when this mapper knows none. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers this one needs besides itself (of the modules it depends on). */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
