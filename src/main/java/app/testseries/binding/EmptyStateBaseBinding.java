/*
 * Abstract holder for an empty-state layout: its root layout and three texts. All four are final
 * and set once by a subclass constructor after view mapping.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    /**
     * The root layout is public here, so the subclass uses this field directly instead of keeping
     * a private copy.
     */
    public final ConstraintLayout rootLayout;

    public final TextView emptyStateTv;

    public final TextView infoTv;

    public final TextView takeLiveTestTv;

    protected EmptyStateBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView emptyStateTv, TextView infoTv, TextView takeLiveTestTv) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyStateTv = emptyStateTv;
        this.infoTv = infoTv;
        this.takeLiveTestTv = takeLiveTestTv;
    }
}
