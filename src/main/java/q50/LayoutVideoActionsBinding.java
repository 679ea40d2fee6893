/*
 * Binds a layout of four card views, an icon and a label, with no variables or expressions to
 * evaluate. The public constructor has mapBindings walk the inflated tree into a seven-slot array.
 * The private constructor casts slots 1 to 6 into the final view fields, then marks the binding
 * dirty. Since nothing is bound, executeBindings only clears the flags that invalidateAll set.
 */
package q50;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/layout_video_actions.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class LayoutVideoActionsBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView downloadNotesCardView;
  public final androidx.cardview.widget.CardView ratingCardView;
  public final androidx.cardview.widget.CardView reportCardView;
  public final androidx.cardview.widget.CardView saveCardView;
  public final android.widget.ImageView saveIcon;
  public final android.widget.TextView saveOption;

  /**
   * Maps each view id to its slot in the array mapBindings returns. These slot numbers must match
   * the indexes the private constructor reads, or a cast lands on the wrong view or fails.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.download_notes_card_view, 1);
    sViewsWithIds.put(R.id.rating_card_view, 2);
    sViewsWithIds.put(R.id.report_card_view, 3);
    sViewsWithIds.put(R.id.save_card_view, 4);
    sViewsWithIds.put(R.id.save_icon, 5);
    sViewsWithIds.put(R.id.save_option, 6);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the first
   * invalidateAll. After that, 1 is the only bit this class ever sets.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutVideoActionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private LayoutVideoActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.downloadNotesCardView = (androidx.cardview.widget.CardView) bindings[1];
    this.ratingCardView = (androidx.cardview.widget.CardView) bindings[2];
    this.reportCardView = (androidx.cardview.widget.CardView) bindings[3];
    this.saveCardView = (androidx.cardview.widget.CardView) bindings[4];
    this.saveIcon = (android.widget.ImageView) bindings[5];
    this.saveOption = (android.widget.TextView) bindings[6];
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
      return mDirtyFlags != 0;
    }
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
