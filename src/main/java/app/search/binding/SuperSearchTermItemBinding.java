/*
 * Binds one recent search term to a layout whose root is itself a TextView. setTerm stores the
 * item and sets the dirty bit, and executeBindings, run by the library after requestRebind, writes
 * the term's text into the root. mapBindings gets a count of 1 because only the root is needed.
 */
package app.search.binding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.search.SuperSearchTerm;

/**
 * The generated binding of layout/super_search_term_item.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class SuperSearchTermItemBinding extends ViewDataBinding {
  protected Object term;


  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SuperSearchTermItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private SuperSearchTermItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Object getTerm() {
    return term;
  }

  public void setTerm(Object term) {
    this.term = term;
    synchronized (this) {
      // OR-ing the bit keeps any other pending flags, whereas invalidateAll overwrites them.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, and the view is written outside it; a setTerm
      // arriving during the write sets the bit again, so it causes a new rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, a SuperSearchTerm whose term is "gk" sets the text to gk, while null or any
    // other object sets it to null and clears the text; a root that is not a TextView throws here.
    if ((dirtyFlags & 0x1L) != 0) {
      ((TextView) getRoot()).setText(term instanceof SuperSearchTerm ? ((SuperSearchTerm) term).getTerm() : null);
    }
  }
}
