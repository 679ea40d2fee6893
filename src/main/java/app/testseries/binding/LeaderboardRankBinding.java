package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_leaderboard_rank that its callers use.
 * The layout's generated binding, ItemLeaderboardRankBindingImpl, fills each field once from the inflated views.
 */
public abstract class LeaderboardRankBinding extends ViewDataBinding {

    public final TextView rankTv;

    public final ImageView userImageIv;

    public final TextView nameTv;

    public final TextView marksTv;

    protected LeaderboardRankBinding(Object bindingComponent, View root, int localFieldCount, TextView rankTv, ImageView userImageIv, TextView nameTv, TextView marksTv) {
        super(bindingComponent, root, localFieldCount);
        this.rankTv = rankTv;
        this.userImageIv = userImageIv;
        this.nameTv = nameTv;
        this.marksTv = marksTv;
    }
}
