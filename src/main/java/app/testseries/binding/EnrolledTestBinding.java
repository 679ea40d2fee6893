package app.testseries.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_test_series_section_title that its callers use.
 * The layout's generated binding, EnrolledTestBindingImpl, fills each field once from the inflated views.
 */
public abstract class EnrolledTestBinding extends ViewDataBinding {

    public final TextView enrolledTestTitleTv;

    protected EnrolledTestBinding(Object bindingComponent, View root, int localFieldCount, TextView enrolledTestTitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.enrolledTestTitleTv = enrolledTestTitleTv;
    }
}
