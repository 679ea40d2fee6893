/*
 * Builds the change-language screen binding by scanning the inflated tree once for the language
 * list and the error text, which it keeps in public final fields. Nothing in the layout is bound
 * to data, so rebinds only clear the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/change_language_fragment.xml: finds the views of the inflated layout and fills
 * the fields of ViewDataBinding.
 */
public class ChangeLanguageFragmentBinding extends ViewDataBinding {

  /** The list of languages. */
  public final androidx.recyclerview.widget.RecyclerView languagesRv;

  /** The message shown when the languages fail to load. */
  public final android.widget.TextView languagesErrorTv;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root, so the list takes slot 1 and the error text slot 2, giving an array of 3.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.languages_rv, 1);
    sViewsWithIds.put(R.id.languages_error_tv, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ChangeLanguageFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ChangeLanguageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0);
    this.languagesRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.languagesErrorTv = (android.widget.TextView) bindings[2];
    // Clears the root's tag, which mapBindings has already read. setRootTag then stores this
    // binding on the root view so the binding can be found again from the view.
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
