/*
 * Binds a layout with a WebView and two included layouts, one for the no-network state and one for
 * loading placeholders, and passes them to WebViewLayoutBinding. mapBindings fills a four-slot
 * array from the root: slot 1 by id, slots 2 and 3 from the includes. The private constructor
 * registers both nested bindings so they rebind with this one. invalidateAll marks the binding
 * dirty and schedules a rebind, and executeBindings, having no expressions, only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.EmptyStateBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_asm_test_instructions.xml: finds the views of the inflated layout and fills
 * the fields of WebViewLayoutBinding.
 */
public class FragmentAsmTestInstructionsBinding extends WebViewLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root, the WebView, and the two includes, sized to the count given to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both includes hang off the root (index 0) and fill slots 2 and 3 in the order of the arrays.
    sIncludes.setIncludes(0,
        new String[] {"empty_state_no_network", "item_test_instructions_shimmer_loading"},
        new int[] {2, 3},
        new int[] {R.layout.empty_state_no_network, R.layout.item_test_instructions_shimmer_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view, 1);
  }

  /**
   * All bits set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAsmTestInstructionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        , (EmptyStateBinding) bindings[2]
        , (WebContentBinding) bindings[3]);
    // Contained bindings run their pending bindings when this one executes, so both includes
    // follow this binding's rebind.
    setContainedBinding(this.includedLayout);
    setContainedBinding(this.includedItem);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the nested bindings first, so the single requestRebind below covers them too.
    includedLayout.invalidateAll();
    includedItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or invalidateAll until executeBindings runs; nested bindings are
      // not checked here.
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
      // Clearing the flag is the whole rebind: the layout declares no variables to apply.
      mDirtyFlags = 0;
    }
  }
}
