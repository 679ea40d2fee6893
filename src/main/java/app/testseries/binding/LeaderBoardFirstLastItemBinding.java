package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_leaderboard_first_last_item that its callers use.
 * The layout's generated binding, ItemLeaderboardFirstLastItemBindingImpl, fills each field once from the inflated views.
 */
public abstract class LeaderBoardFirstLastItemBinding extends ViewDataBinding {

    public final TextView rankTv;

    public final ImageView userImageIv;

    public final TextView userNameTv;

    public final TextView userMarksTv;

    protected LeaderBoardFirstLastItemBinding(Object bindingComponent, View root, int localFieldCount, TextView rankTv, ImageView userImageIv, TextView userNameTv, TextView userMarksTv) {
        super(bindingComponent, root, localFieldCount);
        this.rankTv = rankTv;
        this.userImageIv = userImageIv;
        this.userNameTv = userNameTv;
        this.userMarksTv = userMarksTv;
    }
}
