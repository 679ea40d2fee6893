package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_select_dashboard_study_stats_rank_score.xml that its callers use, as fields.
 */
public abstract class SelectRankScoreBinding extends ViewDataBinding {
  public final android.widget.TextView rankTv;

  protected SelectRankScoreBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView rankTv) {
    super(bindingComponent, root, localFieldCount);
    this.rankTv = rankTv;
  }
}
