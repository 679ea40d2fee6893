/*
 * Holds final public references to three child views of one layout (a plain View, an
 * AppCompatTextView and a TextView) for callers to use without lookups.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class YourExamsBinding extends ViewDataBinding {
    @NonNull
    public final View verticalLine;
    @NonNull
    public final AppCompatTextView viewAllText;
    @NonNull
    public final TextView yourExamsTitleText;

    protected YourExamsBinding(Object component, View view, int localFieldCount,
                         View verticalLine, AppCompatTextView viewAllText, TextView yourExamsTitleText) {
        super(component, view, localFieldCount);
        this.verticalLine = verticalLine;
        this.viewAllText = viewAllText;
        this.yourExamsTitleText = yourExamsTitleText;
    }

}
