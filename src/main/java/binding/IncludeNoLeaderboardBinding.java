package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the "no leaderboard available" footer that the leaderboard layouts include. The
 * footer has no views with ids and no variables.
 */
public abstract class IncludeNoLeaderboardBinding extends ViewDataBinding {

    protected IncludeNoLeaderboardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
