/*
 * Binds an inflated subject row. The static table maps five view ids to slots 1 to 5, mapBindings
 * fills a six-slot array from the view tree in one pass, and the private constructor casts each
 * slot into a field of DoubtSubjectItemBinding. No variables are bound, so mDirtyFlags only marks
 * a pending rebind.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/doubt_subject_item.xml: finds the views of the inflated layout and fills the fields of DoubtSubjectItemBinding.
 */
public class DoubtSubjectItemBindingImpl extends DoubtSubjectItemBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow_icon, 1);
    sViewsWithIds.put(R.id.chapter_rv, 2);
    sViewsWithIds.put(R.id.check_box, 3);
    sViewsWithIds.put(R.id.count_text, 4);
    sViewsWithIds.put(R.id.title_text, 5);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first rebind;
   * invalidateAll narrows it to one bit and executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DoubtSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DoubtSubjectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    // The layout's own tag is cleared and this binding is stored on the root, so it can later be
    // found from the view.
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
