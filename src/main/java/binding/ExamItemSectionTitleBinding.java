/*
 * Exposes the layout's button, summary view and title text as public fields, found by id when the
 * binding is built. mapBindings fills a four-slot array from sViewsWithIds with no included
 * layouts. The private constructor casts slots 1 to 3 into the fields, then registers the binding
 * on the root. With no variables, binding only clears a dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of exam_item_section_title.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ExamItemSectionTitleBinding extends ViewDataBinding {
  public final android.widget.Button cta;
  public final android.view.View summary;
  public final android.widget.TextView title;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id's number is its slot: cta goes to bindings[1], summary to bindings[2] and title to
    // bindings[3], which the constructor casts to Button, View and TextView.
    sViewsWithIds.put(R.id.cta, 1);
    sViewsWithIds.put(R.id.summary, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ExamItemSectionTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ExamItemSectionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cta = (android.widget.Button) bindings[1];
    this.summary = (android.view.View) bindings[2];
    this.title = (android.widget.TextView) bindings[3];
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
      // Read under the lock so the result reflects the latest write by invalidateAll or
      // executeBindings.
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
