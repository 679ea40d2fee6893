/*
 * Binds item_test_analysis_divider_item, whose only content is an included
 * item_tbselect_class_divider layout. sIncludes tells mapBindings to inflate the binding of that
 * include into slot 1. The constructor passes that binding to DividerItemBinding and registers it
 * as a contained binding before the usual root tagging and rebind request.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_test_analysis_divider_item.xml: finds the views of the inflated layout and fills the fields of DividerItemBinding.
 */
public class ItemTestAnalysisDividerItemBinding extends DividerItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 2 matches the slot count given to mapBindings: the root at 0 and the included
    // binding at 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Index 0 means the include sits directly under the root view, and the arrays map the include
    // item_tbselect_class_divider to slot 1 with its layout resource.
    sIncludes.setIncludes(0,
        new String[] {"item_tbselect_class_divider"},
        new int[] {1},
        new int[] {R.layout.item_tbselect_class_divider});
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemTestAnalysisDividerItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemTestAnalysisDividerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (app.databinding3.TbSelectClassDividerBinding) bindings[1]);
    // setContainedBinding links the included binding to this one, so its pending bindings are run
    // when this binding's are.
    setContainedBinding(this.dividerContainer);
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
