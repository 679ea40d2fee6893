package callback;

import android.view.View;

/**
 * The click listener that generated bindings set on their views: it hands each click on to the
 * binding with the id of the listener's source.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /** The binding that handles the click. */
    public interface ClickListener {
        void onClick(int sourceId, View callbackArg_1);
    }

    private final ClickListener listener;
    private final int sourceId;

    public ClickDispatcher(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        listener.onClick(sourceId, callbackArg_0);
    }
}
