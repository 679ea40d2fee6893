/*
 * Finds the exam image, title and card of an inflated layout by id and keeps them as final fields.
 * mapBindings fills slots 1 to 3, and the private constructor casts them, tags the root and marks
 * the binding dirty. executeBindings, run by the requested rebind, just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of pyp_search_exam_card.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class PypSearchExamCardBinding extends ViewDataBinding {
  public final android.widget.ImageView examImg;
  public final android.widget.TextView examTitle;
  public final android.view.View examCard;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.exam_img, 1);
    sViewsWithIds.put(R.id.exam_title, 2);
    sViewsWithIds.put(R.id.exam_card, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PypSearchExamCardBinding(DataBindingComponent bindingComponent, View root) {
    // No included layouts are passed (null), and size 4 is one more than the highest index,
    // exam_card at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PypSearchExamCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.examImg = (android.widget.ImageView) bindings[1];
    this.examTitle = (android.widget.TextView) bindings[2];
    // examCard is typed as plain View, so any view type under exam_card passes this cast.
    this.examCard = (android.view.View) bindings[3];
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
