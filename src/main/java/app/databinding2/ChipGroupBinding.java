/*
 * Wraps a layout whose one named view is a ChipGroup; the protected constructor forwards the
 * component, root and field count to ViewDataBinding and stores the group.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGroup;

    protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ChipGroup chipGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
    }
}
