/*
 * Holds final public references to five child views of one layout (three ImageViews and two
 * TextViews) and leaves the binding work to ViewDataBinding.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TooltipInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headingIcon;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView tooltipTitleText;
    @NonNull
    public final ImageView tooltipArrow;
    @NonNull
    public final TextView tooltipText;

    /**
     * TooltipInfoBindingImpl passes these from slots 1, 3, 2, 4 and 5 in that order. Each argument
     * is stored once in the same-named final field.
     */
    protected TooltipInfoBinding(Object component, View view, int localFieldCount,
                                 ImageView headingIcon, ImageView infoIcon, TextView tooltipTitleText,
                                 ImageView tooltipArrow, TextView tooltipText) {
        super(component, view, localFieldCount);
        this.headingIcon = headingIcon;
        this.infoIcon = infoIcon;
        this.tooltipTitleText = tooltipTitleText;
        this.tooltipArrow = tooltipArrow;
        this.tooltipText = tooltipText;
    }

}
