/*
 * Base for goal-row bindings. It forwards the component, root and observable-field count to
 * ViewDataBinding and keeps seven public final references: a constraint Barrier, a Material radio
 * button, a divider, the container, two AppCompat text views and an icon. Every field is set once,
 * in parameter order.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class GoalItemBase extends ViewDataBinding{
    // views
    public final Barrier barrier;
    public final MaterialRadioButton radioButton;
    public final View divider;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitle;

    /**
     * titleText and subtitle share the same type, so swapping them in a subclass call compiles but
     * binds the wrong views.
     */
    protected GoalItemBase(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier, MaterialRadioButton radioButton, View divider, ConstraintLayout container
            , AppCompatTextView titleText, AppCompatImageView icon, AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.radioButton = radioButton;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
