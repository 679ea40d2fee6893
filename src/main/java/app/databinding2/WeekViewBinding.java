/*
 * Holds a WeekView calendar, a MaterialButton, two plain Views and an included layout reached
 * through SummaryIncludeBinding. A subclass sets all of them once through the protected
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alamkanak.weekview.WeekView;
import com.google.android.material.button.MaterialButton;

public abstract class WeekViewBinding extends ViewDataBinding {
    @NonNull
    public final WeekView weekView;

    @NonNull
    public final MaterialButton goToTodayMb;

    @NonNull
    public final View firstView;

    @NonNull
    public final SummaryIncludeBinding moduleDetails;

    @NonNull
    public final View secondView;

    /**
     * firstView and secondView share the View type, so swapping them compiles but exchanges the
     * fields.
     */
    protected WeekViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialButton goToTodayMb, View firstView, SummaryIncludeBinding moduleDetails,
                              View secondView, WeekView weekView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goToTodayMb = goToTodayMb;
        this.firstView = firstView;
        this.moduleDetails = moduleDetails;
        this.secondView = secondView;
        this.weekView = weekView;
    }
}
