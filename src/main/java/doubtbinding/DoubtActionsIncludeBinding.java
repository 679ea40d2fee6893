/*
 * Exposes the eleven views of the doubt actions row as fields for callers to fill: the
 * answer/comment, share and upvote groups with their icons and texts, plus a divider. mapBindings
 * collects the views by the indexes in sViewsWithIds, and the private constructor casts each slot
 * to its field's type. No variables are bound, so the binding's own work is only dirty-flag
 * bookkeeping: the flag is set on construction and by invalidateAll, and cleared by
 * executeBindings.
 */
package doubtbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_actions_include.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class DoubtActionsIncludeBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout answerCommentCl;
  public final android.widget.TextView answerCountTv;
  public final android.widget.ImageView commentIv;
  public final android.view.View dividerView;
  public final androidx.constraintlayout.widget.ConstraintLayout shareCl;
  public final android.widget.ImageView shareIv;
  public final android.widget.TextView shareTv;
  public final androidx.constraintlayout.widget.ConstraintLayout upvoteCl;
  public final android.widget.ImageView upvoteIv;
  public final android.widget.TextView upvoteTv;
  public final android.widget.TextView upvoteCountTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each index here must match the slot the constructor casts. Index 1 is read as a
    // ConstraintLayout, index 2 as a TextView, and so on up to 11; a view listed under the wrong
    // index would fail its cast.
    sViewsWithIds.put(R.id.answer_comment_cl, 1);
    sViewsWithIds.put(R.id.answer_count_tv, 2);
    sViewsWithIds.put(R.id.comment_iv, 3);
    sViewsWithIds.put(R.id.divider_view, 4);
    sViewsWithIds.put(R.id.share_cl, 5);
    sViewsWithIds.put(R.id.share_iv, 6);
    sViewsWithIds.put(R.id.share_tv, 7);
    sViewsWithIds.put(R.id.upvote_cl, 8);
    sViewsWithIds.put(R.id.upvote_iv, 9);
    sViewsWithIds.put(R.id.upvote_tv, 10);
    sViewsWithIds.put(R.id.upvote_count_tv, 11);
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor narrows it to 1 straight away.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtActionsIncludeBinding(DataBindingComponent bindingComponent, View root) {
    // Size 12 is one more than the highest index, 11, so bindings[11] exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DoubtActionsIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.answerCommentCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.answerCountTv = (android.widget.TextView) bindings[2];
    this.commentIv = (android.widget.ImageView) bindings[3];
    // The divider is kept as a plain View, so any view type at divider_view passes this cast.
    this.dividerView = (android.view.View) bindings[4];
    this.shareCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.shareIv = (android.widget.ImageView) bindings[6];
    this.shareTv = (android.widget.TextView) bindings[7];
    this.upvoteCl = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
    this.upvoteIv = (android.widget.ImageView) bindings[9];
    this.upvoteTv = (android.widget.TextView) bindings[10];
    this.upvoteCountTv = (android.widget.TextView) bindings[11];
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

  /**
   * Reads no fields; it only marks the binding clean after the scheduled rebind.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
