package app.testseries.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout test_series_item_section_title that its callers use.
 * The layout's generated binding, TestSeriesItemSectionTitleBindingImpl, fills each field once from the inflated views.
 */
public abstract class TestSeriesItemSectionTitleBinding extends ViewDataBinding {

    public final TextView title;

    protected TestSeriesItemSectionTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
