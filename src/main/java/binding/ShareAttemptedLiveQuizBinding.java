package binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout share_attempted_live_quiz_test_layout that its callers use.
 * The layout's generated binding, ShareAttemptedLiveQuizTestLayoutBindingImpl, fills each field once from the inflated views.
 */
public abstract class ShareAttemptedLiveQuizBinding extends ViewDataBinding {

    public final TextView title;

    public final TextView subText;

    public final TextView myScoreTv;

    protected ShareAttemptedLiveQuizBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView subText, TextView myScoreTv) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subText = subText;
        this.myScoreTv = myScoreTv;
    }
}
