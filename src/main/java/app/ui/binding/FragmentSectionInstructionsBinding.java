/*
 * Builds SectionInstructionsBinding for the section instructions layout. It passes that
 * constructor the close image at index 1 and the web view at index 2 of the array mapBindings
 * builds from the id table. No layouts are included, so the include table is null. executeBindings
 * does nothing beyond clearing the dirty flag that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_section_instructions.xml: finds the views of the inflated layout and fills
 * the fields of SectionInstructionsBinding.
 */
public class FragmentSectionInstructionsBinding extends SectionInstructionsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_iv, 1);
    sViewsWithIds.put(R.id.web_view, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSectionInstructionsBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array length: the root at index 0 plus the two ids mapped in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSectionInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.webkit.WebView) bindings[2]);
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
    // Returns false because the binding observes no fields, so no field change ever asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
