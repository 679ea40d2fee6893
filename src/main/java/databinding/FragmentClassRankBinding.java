/*
 * Binds a leaderboard screen with two ranker lists, an empty-state block and a footer row for a
 * single rank. Unlike the split abstract-plus-Impl bindings, this class declares its thirteen view
 * fields itself and assigns them straight from the mapped array in its constructor. The dirty-flag
 * cycle keeps the ViewDataBinding contract but binds no expressions, so no view changes after
 * construction.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_class_rank.xml (the class leaderboard): finds the views
 * of the inflated layout and holds them as fields.
 */
public class FragmentClassRankBinding extends ViewDataBinding {

  /**
   * Each id gets a slot from 1 to 13, and each slot number must match the index read for that
   * field in the constructor; for example, R.id.tv_rank at 9 becomes tvRank.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leader_board_group, 1);
    sViewsWithIds.put(R.id.rv_top_three_rankers, 2);
    sViewsWithIds.put(R.id.rv_top_rankers, 3);
    sViewsWithIds.put(R.id.empty_state_layout, 4);
    sViewsWithIds.put(R.id.empty_state_image, 5);
    sViewsWithIds.put(R.id.empty_state_message, 6);
    sViewsWithIds.put(R.id.leader_board_footer, 7);
    sViewsWithIds.put(R.id.user_rank_layout, 8);
    sViewsWithIds.put(R.id.tv_rank, 9);
    sViewsWithIds.put(R.id.iv_ranker, 10);
    sViewsWithIds.put(R.id.tv_name, 11);
    sViewsWithIds.put(R.id.tv_correct_count, 12);
    sViewsWithIds.put(R.id.tv_avg_time, 13);
  }

  public final android.widget.LinearLayout leaderBoardGroup;
  public final androidx.recyclerview.widget.RecyclerView rvTopThreeRankers;
  public final androidx.recyclerview.widget.RecyclerView rvTopRankers;
  public final android.widget.LinearLayout emptyStateLayout;
  public final android.widget.ImageView emptyStateImage;
  public final android.widget.TextView emptyStateMessage;
  public final android.widget.LinearLayout leaderBoardFooter;
  public final android.widget.LinearLayout userRankLayout;
  public final android.widget.TextView tvRank;
  public final android.widget.ImageView ivRanker;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvCorrectCount;
  public final android.widget.TextView tvAvgTime;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentClassRankBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is slot 0 for the root plus thirteen mapped views. Adding an id at slot 14 without
    // raising this count would place it outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private FragmentClassRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each final field is set only here. A cast that does not match the view's class in the layout
    // throws ClassCastException during construction, and an id missing from the layout leaves its
    // field null.
    this.leaderBoardGroup = (android.widget.LinearLayout) bindings[1];
    this.rvTopThreeRankers = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.rvTopRankers = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.emptyStateLayout = (android.widget.LinearLayout) bindings[4];
    this.emptyStateImage = (android.widget.ImageView) bindings[5];
    this.emptyStateMessage = (android.widget.TextView) bindings[6];
    this.leaderBoardFooter = (android.widget.LinearLayout) bindings[7];
    this.userRankLayout = (android.widget.LinearLayout) bindings[8];
    this.tvRank = (android.widget.TextView) bindings[9];
    this.ivRanker = (android.widget.ImageView) bindings[10];
    this.tvName = (android.widget.TextView) bindings[11];
    this.tvCorrectCount = (android.widget.TextView) bindings[12];
    this.tvAvgTime = (android.widget.TextView) bindings[13];
    root.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules a pass, which here does nothing but clear it.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
