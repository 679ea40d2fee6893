/*
 * Holds final public references to six child views of one layout (three TextViews, two ImageViews
 * and a LinearLayout) so callers can reach them without lookups, and leaves the binding machinery
 * to ViewDataBinding.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OopsBinding extends ViewDataBinding {
    @NonNull
    public final TextView oopsText;
    @NonNull
    public final TextView oopsSubtitleText;
    @NonNull
    public final ImageView outlierIcon;
    @NonNull
    public final LinearLayout outlierLayout;
    @NonNull
    public final ImageView supportIcon;
    @NonNull
    public final TextView supportText;

    protected OopsBinding(Object component, View view, int localFieldCount,
                 TextView oopsText, TextView oopsSubtitleText, ImageView outlierIcon,
                 LinearLayout outlierLayout, ImageView supportIcon, TextView supportText) {
        super(component, view, localFieldCount);
        this.oopsText = oopsText;
        this.oopsSubtitleText = oopsSubtitleText;
        this.outlierIcon = outlierIcon;
        this.outlierLayout = outlierLayout;
        this.supportIcon = supportIcon;
        this.supportText = supportText;
    }

}
