package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_enrolled_tests that its callers use.
 * The layout's generated binding, ItemPririRiaBindingImpl, fills each field once from the inflated views.
 */
public abstract class ItemPririRiaBinding extends ViewDataBinding {

    public final View cardBackground;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView progressText;

    public final ProgressBar progressBar;

    protected ItemPririRiaBinding(Object bindingComponent, View root, int localFieldCount, View cardBackground, TextView titleText, ImageView iconImage, TextView progressText, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.cardBackground = cardBackground;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressText = progressText;
        this.progressBar = progressBar;
    }
}
