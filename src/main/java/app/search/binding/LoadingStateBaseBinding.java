/*
 * Exposes a loading screen's message text and progress bar as final fields, each set once by a
 * subclass through the protected constructor so callers can update them directly.
 */
package app.search.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingStateBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final ProgressBar progressBar;

    protected LoadingStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView loadingText
            , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingText = loadingText;
        this.progressBar = progressBar;
    }
}
