/*
 * Holds the views of the watch logs graph: the constructor maps the list and the five tick labels
 * by id and uses the root itself as the container. None of its overrides schedules a rebind, so
 * the binding stays as it was built.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.base_tb_super.R;

/**
 * The binding of layout_watch_logs_graph.xml, included by item_total_study_hours as its graph: the
 * graph's container, its bars' list and the scale's five ticks. No data is bound.
 */
public class LayoutWatchLogsGraphBinding extends ViewDataBinding {

    /**
     * These are slot numbers for mapBindings: slot 0 is the root, leaving 1 to 6 for the list and
     * the ticks, which is why the size is 7.
     */
    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.recycler_view, 1);
        viewsMap.put(R.id.tick1, 2);
        viewsMap.put(R.id.tick2, 3);
        viewsMap.put(R.id.tick3, 4);
        viewsMap.put(R.id.tick4, 5);
        viewsMap.put(R.id.tick5, 6);
    }

    public final LinearLayout graphContainer;
    public final RecyclerView recyclerView;
    public final TextView tick1;
    public final TextView tick2;
    public final TextView tick3;
    public final TextView tick4;
    public final TextView tick5;

    /**
     * The constructor is public so a parent binding can wrap an included layout's view, as
     * ItemTotalStudyHoursBindingImpl does with its graph.
     */
    public LayoutWatchLogsGraphBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsMap));
    }

    private LayoutWatchLogsGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is cast directly, so the layout's root must be a LinearLayout.
        this.graphContainer = (LinearLayout) root;
        this.recyclerView = (RecyclerView) bindings[1];
        this.tick1 = (TextView) bindings[2];
        this.tick2 = (TextView) bindings[3];
        this.tick3 = (TextView) bindings[4];
        this.tick4 = (TextView) bindings[5];
        this.tick5 = (TextView) bindings[6];
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there are no variables or observed fields and so never anything to
        // rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
