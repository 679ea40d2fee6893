/*
 * Exposes the two views of an empty-state layout as fields and does nothing else. The public
 * constructor maps them by id, and the private one casts slots 1 and 2 to TextView. Each binding
 * override below either does nothing or returns false.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.masterclass.R;

/**
 * The binding of layout_masterclass_no_data.xml, the masterclass series screen's empty state: its message and action. It is included by
 * activity_all_series_actitivty_2; no data is bound.
 */
public class MasterclassNoDataBinding extends ViewDataBinding {

    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.no_data_text, 1);
        viewsMap.put(R.id.no_data_action, 2);
    }

    public final TextView noDataText;
    public final TextView noDataAction;

    public MasterclassNoDataBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 leaves slot 0 plus the two ids, no_data_text in 1 and no_data_action in 2; there
        // is no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsMap));
    }

    private MasterclassNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.noDataText = (TextView) bindings[1];
        this.noDataAction = (TextView) bindings[2];
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so callers that wait for pending bindings find nothing to run.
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
