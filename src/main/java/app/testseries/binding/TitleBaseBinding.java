/*
 * Abstract holder for a title layout: its root layout plus title and subtitle texts. All three are
 * final and set once by the constructor, which a concrete binding calls after mapping the views.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleTv;
    public final TextView subtitleTv;

    protected TitleBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView titleTv, TextView subtitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }
}
