/*
 * Binds the dashboard leaderboard list layout, holding its thirteen views as its own public final
 * fields instead of passing them to a parent constructor. mapBindings fills a fourteen-slot array
 * from sViewsWithIds, and the private constructor casts slots 1 to 13 into the fields in order,
 * covering the header, info tooltip, tab strip, two leaderboard lists with their shimmer
 * containers and load-more texts, and the explore link. Nothing is bound to data, so
 * executeBindings only clears mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_select_dashboard_leaderboard_rv.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ItemSelectDashboardLeaderboardRvBindingImpl extends ViewDataBinding {
  /**
   * Each field is assigned once in the private constructor from its matching slot, so it is null
   * when its id is absent from the inflated layout.
   */
  public final android.widget.TextView aspirantsCountTv;
  public final android.widget.ImageView testScoreInfoIv;
  public final android.widget.TextView testScoreInfoTooltip;
  public final android.widget.FrameLayout leaderboardTabsContainer;
  public final com.google.android.material.tabs.TabLayout leaderboardTabLayout;
  /**
   * The all-time and last-seven-days views come as matching triples of list, shimmer container and
   * load-more text, in slots 6 to 8 and 9 to 11.
   */
  public final androidx.recyclerview.widget.RecyclerView allTimeLeaderboardRv;
  public final android.widget.LinearLayout allTimeShimmerContainer;
  public final android.widget.TextView allTimeLeaderboardLoadMore;
  public final androidx.recyclerview.widget.RecyclerView lastSevenDaysLeaderboardRv;
  public final android.widget.LinearLayout lastSevenDaysShimmerContainer;
  public final android.widget.TextView lastSevenDaysLeaderboardLoadMore;
  public final android.widget.TextView exploreLeaderboardTv;
  public final android.widget.ImageView exploreLeaderboardIv;


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run from 1 to 13 in field order; inserting a view in the middle means
    // renumbering every later slot here and in the constructor casts.
    sViewsWithIds.put(R.id.aspirants_count_tv, 1);
    sViewsWithIds.put(R.id.test_score_info_iv, 2);
    sViewsWithIds.put(R.id.test_score_info_tooltip, 3);
    sViewsWithIds.put(R.id.leaderboard_tabs_container, 4);
    sViewsWithIds.put(R.id.leaderboard_tab_layout, 5);
    sViewsWithIds.put(R.id.all_time_leaderboard_rv, 6);
    sViewsWithIds.put(R.id.all_time_shimmer_container, 7);
    sViewsWithIds.put(R.id.all_time_leaderboard_load_more, 8);
    sViewsWithIds.put(R.id.last_seven_days_leaderboard_rv, 9);
    sViewsWithIds.put(R.id.last_seven_days_shimmer_container, 10);
    sViewsWithIds.put(R.id.last_seven_days_leaderboard_load_more, 11);
    sViewsWithIds.put(R.id.explore_leaderboard_tv, 12);
    sViewsWithIds.put(R.id.explore_leaderboard_iv, 13);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSelectDashboardLeaderboardRvBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 14 is the highest slot, 13, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ItemSelectDashboardLeaderboardRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 0 and no views, since this class stores the views itself after
    // the super call.
    super(bindingComponent, root, 0);
    this.aspirantsCountTv = (android.widget.TextView) bindings[1];
    this.testScoreInfoIv = (android.widget.ImageView) bindings[2];
    this.testScoreInfoTooltip = (android.widget.TextView) bindings[3];
    this.leaderboardTabsContainer = (android.widget.FrameLayout) bindings[4];
    this.leaderboardTabLayout = (com.google.android.material.tabs.TabLayout) bindings[5];
    this.allTimeLeaderboardRv = (androidx.recyclerview.widget.RecyclerView) bindings[6];
    this.allTimeShimmerContainer = (android.widget.LinearLayout) bindings[7];
    this.allTimeLeaderboardLoadMore = (android.widget.TextView) bindings[8];
    this.lastSevenDaysLeaderboardRv = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    this.lastSevenDaysShimmerContainer = (android.widget.LinearLayout) bindings[10];
    this.lastSevenDaysLeaderboardLoadMore = (android.widget.TextView) bindings[11];
    this.exploreLeaderboardTv = (android.widget.TextView) bindings[12];
    this.exploreLeaderboardIv = (android.widget.ImageView) bindings[13];
    // Cleared only after every slot has been read, then the binding is stored as the root's tag.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
