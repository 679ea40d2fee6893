/*
 * Binds a layout whose only mapped content is an included language switcher. mapBindings places
 * the root at 0 and that include's binding at 1. The constructor stores it, registers it as a
 * contained binding and marks both bindings dirty. executeBindings only clears this binding's own
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_previousyear_paper_p_d_f.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class FragmentPreviousyearPaperPDFBinding extends ViewDataBinding {
  public final databinding.ItemChangePdfLanguageBindingImpl itemChangePdfLanguage;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The count of 2 is the root plus the include. setIncludes(0, ...) places the include in the
    // root and sends its binding to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0,
        new String[] {"item_change_pdf_language"},
        new int[] {1},
        new int[] {R.layout.item_change_pdf_language});
    // Null here means no child view is looked up by id; only the include is mapped.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPreviousyearPaperPDFBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentPreviousyearPaperPDFBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemChangePdfLanguage = (databinding.ItemChangePdfLanguageBindingImpl) bindings[1];
    // Makes this binding the container of the include, so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.itemChangePdfLanguage);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the included binding dirty as well, so both rebind after an invalidation here.
    itemChangePdfLanguage.invalidateAll();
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
