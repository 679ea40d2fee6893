/*
 * Exposes the retry button of a no-network layout as a field. The public constructor maps it by id
 * into slot 1, and the private one casts that slot to Button. The overrides keep no dirty state,
 * so there is never a pending rebind.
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
 * The binding of layout_masterclass_no_network.xml, the masterclass series screen's no-network state: its retry button. It is included by
 * activity_all_series_actitivty_2; no data is bound.
 */
public class MasterclassNoNetworkBinding extends ViewDataBinding {

    private static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.retry_button, 1);
    }

    public final Button retryButton;

    public MasterclassNoNetworkBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 0 and slot 1 for retry_button; a view with that id that is not a
        // Button would fail the cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsMap));
    }

    private MasterclassNoNetworkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.retryButton = (Button) bindings[1];
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
