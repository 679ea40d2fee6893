/*
 * Gives typed access to a past batch card: course logo, a batch status view, a closed label,
 * course name and stats texts, and the card view itself. The protected constructor receives the
 * views from a generated subclass, hands the root to ViewDataBinding and stores each view in a
 * final field.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_our_previous_successful_batches.xml that its callers use, as fields (the generated binding ItemOurPreviousSuccessfulBatchesBinding extends it).
 */
public abstract class SuccessfulBatchBinding extends ViewDataBinding {
  public final android.widget.ImageView courseLogoIv;
  public final android.view.View batchStatusView;
  public final android.widget.TextView batchClosedTv;
  public final android.widget.TextView courseNameTv;
  public final android.widget.TextView courseStatsTv;
  public final android.view.View cardView;

  /**
   * batchStatusView and cardView are both plain View, and the three TextViews share one type, so
   * only the argument order decides which view each field names.
   */
  protected SuccessfulBatchBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView courseLogoIv,
      android.view.View batchStatusView,
      android.widget.TextView batchClosedTv,
      android.widget.TextView courseNameTv,
      android.widget.TextView courseStatsTv,
      android.view.View cardView) {
    super(bindingComponent, root, localFieldCount);
    this.courseLogoIv = courseLogoIv;
    this.batchStatusView = batchStatusView;
    this.batchClosedTv = batchClosedTv;
    this.courseNameTv = courseNameTv;
    this.courseStatsTv = courseStatsTv;
    this.cardView = cardView;
  }

}
