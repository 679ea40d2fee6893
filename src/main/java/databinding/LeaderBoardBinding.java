/*
 * Holds the leaderboard layout's views as public final fields: a user-rank row with the user's
 * image, rank, name and marks, the leaderboard RecyclerView, and an empty-state layout. A subclass
 * passes the views to the protected constructor. That constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores each view once.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_test_leaderboard.xml that its callers use, as fields (the generated binding FragmentTestLeaderboardBinding extends it).
 */
public abstract class LeaderBoardBinding extends ViewDataBinding {
  public final android.widget.LinearLayout userRankLayout;
  public final android.widget.ImageView userImageIv;
  public final android.widget.TextView userRankTv;
  public final android.widget.TextView userNameTv;
  public final android.widget.TextView userMarksTv;
  public final androidx.recyclerview.widget.RecyclerView leaderboardRv;
  public final android.widget.LinearLayout emptyStateLayout;

  protected LeaderBoardBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.LinearLayout userRankLayout,
      android.widget.ImageView userImageIv,
      android.widget.TextView userRankTv,
      android.widget.TextView userNameTv,
      android.widget.TextView userMarksTv,
      androidx.recyclerview.widget.RecyclerView leaderboardRv,
      android.widget.LinearLayout emptyStateLayout) {
    // localFieldCount comes from the subclass and sets how many observable fields the parent
    // tracks.
    super(bindingComponent, root, localFieldCount);
    // Each argument is stored as given; the fields are final, so they cannot be replaced after
    // construction.
    this.userRankLayout = userRankLayout;
    this.userImageIv = userImageIv;
    this.userRankTv = userRankTv;
    this.userNameTv = userNameTv;
    this.userMarksTv = userMarksTv;
    this.leaderboardRv = leaderboardRv;
    this.emptyStateLayout = emptyStateLayout;
  }

}
