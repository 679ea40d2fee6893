/*
 * Holds fifteen views in three groups of five, one group for each of the first three entries, so a
 * caller can fill each group the same way. A subclass passes every view into the constructor,
 * which stores each one in a final field that is never reassigned.
 */
package app.testseries.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of layout item_top3_leaderboard that its callers use.
 * The layout's generated binding, ItemTop3LeaderboardBindingImpl, fills each field once from the inflated views.
 */
public abstract class LeaderBoardTop3ItemBinding extends ViewDataBinding {

    /**
     * This is the first of three groups, each in the same order: container, image, name, marks,
     * rank.
     */
    public final LinearLayout firstContainer;

    public final ImageView firstImageIv;

    public final TextView firstNameTv;

    public final TextView firstMarksTv;

    public final TextView firstRankTv;

    public final LinearLayout secondContainer;

    public final ImageView secondImageIv;

    public final TextView secondNameTv;

    public final TextView secondMarksTv;

    public final TextView secondRankTv;

    public final LinearLayout thirdContainer;

    public final ImageView thirdImageIv;

    public final TextView thirdNameTv;

    public final TextView thirdMarksTv;

    public final TextView thirdRankTv;

    /**
     * Every argument after localFieldCount goes straight into its field. Several TextView
     * parameters sit side by side, so a subclass passing them in the wrong order still compiles
     * but fills the wrong fields.
     */
    protected LeaderBoardTop3ItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstContainer, ImageView firstImageIv, TextView firstNameTv, TextView firstMarksTv, TextView firstRankTv, LinearLayout secondContainer, ImageView secondImageIv, TextView secondNameTv, TextView secondMarksTv, TextView secondRankTv, LinearLayout thirdContainer, ImageView thirdImageIv, TextView thirdNameTv, TextView thirdMarksTv, TextView thirdRankTv) {
        super(bindingComponent, root, localFieldCount);
        this.firstContainer = firstContainer;
        this.firstImageIv = firstImageIv;
        this.firstNameTv = firstNameTv;
        this.firstMarksTv = firstMarksTv;
        this.firstRankTv = firstRankTv;
        this.secondContainer = secondContainer;
        this.secondImageIv = secondImageIv;
        this.secondNameTv = secondNameTv;
        this.secondMarksTv = secondMarksTv;
        this.secondRankTv = secondRankTv;
        this.thirdContainer = thirdContainer;
        this.thirdImageIv = thirdImageIv;
        this.thirdNameTv = thirdNameTv;
        this.thirdMarksTv = thirdMarksTv;
        this.thirdRankTv = thirdRankTv;
    }
}
