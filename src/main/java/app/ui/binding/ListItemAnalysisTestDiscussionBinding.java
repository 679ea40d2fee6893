/*
 * Finds the name, duration and divider views of an inflated test-discussion item and keeps them in
 * public final fields. mapBindings fills four slots, the root plus the three ids in the table. The
 * constructor copies slots 1 to 3, tags the root and invalidates, and the rebind that follows only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/list_item_analysis_test_discussion.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ListItemAnalysisTestDiscussionBinding extends ViewDataBinding {
  public final android.widget.TextView discussionName;
  public final android.widget.TextView discussionDuration;
  /**
   * Typed as a plain View, so slot 3 accepts any view class.
   */
  public final android.view.View discussionDivider;


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.discussion_name, 1);
    sViewsWithIds.put(R.id.discussion_duration, 2);
    // Indices 1 to 3 match the slots read in the constructor; slot 0 is the root, giving the 4
    // slots requested.
    sViewsWithIds.put(R.id.discussion_divider, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemAnalysisTestDiscussionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemAnalysisTestDiscussionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.discussionName = (android.widget.TextView) bindings[1];
    this.discussionDuration = (android.widget.TextView) bindings[2];
    // Set after the two text views; the order does not matter, since each field reads its own
    // slot.
    this.discussionDivider = (android.view.View) bindings[3];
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
